/*
 * Runs a set of small deferred actions through one Runnable type. The constructor stores a target,
 * an integer kind and a payload, and run() later switches on kind, casts target and payload to the
 * types that branch expects, and performs that one action. Because the casts happen only inside
 * run(), a kind paired with the wrong objects fails with a ClassCastException when the task runs,
 * not when it is built. Several branches lock a shared monitor before reading state, three hand
 * off to private helpers, and the Flutter branches set up callback dispatchers from stored handles
 * and open method channels.
 */
package app.dispatch

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.preference.PreferenceManager
import android.util.Log

import androidx.work.impl.workers.ConstraintTrackingWorker

import c0.a0_2

import com.google.common.util.concurrent.ListenableFuture

import io.flutter.view.FlutterCallbackInformation

import j0.E_2
import j0.H_2
import j0.e0_2
import j0.g0_2

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.Serializable
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import l0.G_2
import l0.I_2

import s2.M_2

import vn.hunghd.flutterdownloader.DownloadWorker

// Runs one of several queued actions; kind selects the action and how target and payload are read.
class TaskRunnable(val target: Any?, val kind: Int, val payload: Any?) : Runnable {
    /**
     * Always builds a kind-1 task with owner as target, so run() takes the branch that assigns the
     * payload to L.
     */
    constructor(owner: Y1.c_2, payload: c0.q_2, extra: j0.f_2) : this(owner, 1, payload)

    override fun run() {
        when (kind) {
            0 -> {
                val owner = target as Y1.c_2
                val player = (owner.b as j0.B_2).a
                val state = payload as a0_2
                player.m0 = state
                // The state is stored in m0 first, so it is already in place when event code 25,
                // wrapping the same state, is passed to l.e.
                player.l.e(25, j0.z_2(state))
            }
            1 -> {
                val owner = target as Y1.c_2
                val playerState = owner.b as j0.B_2
                val state = payload as c0.q_2
                val player = playerState.a
                // Kind 1 sets L and kind 2 sets it back to null, so these two kinds bracket the
                // period in which L is non-null.
                player.L = state
                val analytics = player.r
                analytics.J(analytics.I(), 1017, k0.b_2(19))
            }
            2 -> {
                val owner = target as Y1.c_2
                val state = payload as j0.e_2
                // The empty block acquires and releases state's monitor, so it waits for any
                // thread holding that lock and sees that thread's writes before state is read
                // below.
                synchronized(state) { }
                val playerState = owner.b as j0.B_2
                val player = playerState.a
                val analytics = player.r
                // The cast throws if analytics.d.e is not a z0.z_2, and then neither the report
                // nor the clearing of L happens.
                val info = analytics.G(analytics.d.e as z0.z_2)
                analytics.J(info, 1020, C0.e_2(info, state, 23))
                player.L = null
            }
            3 -> {
                (target as s4.h_2).b(payload as HashMap<*, *>)
            }
            4 -> {
                // Kotlin string concatenation turns a null message into the text null, giving
                // "Caught IllegalStateException: null".
                val message = "Caught IllegalStateException: " + (payload as IllegalStateException).message
                (target as s4.h_2).a("IllegalStateException", message, null)
            }
            5 -> {
                val owner = target as Q1.h_2
                val info = payload as Y1.j_2
                // owner.j is walked while owner.k is held, so other code that changes j under the
                // same lock cannot alter it mid-iteration.
                synchronized(owner.k) {
                    val iterator = owner.j.iterator()
                    while (iterator.hasNext()) {
                        iterator.next().d(info, false)
                    }
                }
            }
            6 -> {
                val owner = target as Q1.t_2
                val future = payload as a2.k_2
                val state = owner.p.a
                // The future is cancelled with interruption only when owner.p.a is an a2.a_2;
                // otherwise this kind does nothing.
                if (state is a2.a_2) future.cancel(true)
            }
            7 -> {
                val owner = target as R1.d_2
                val token = payload as Q1.m_2
                val launcher = owner.c
                launcher.C(token, 3)
            }
            8 -> {
                val owner = target as DownloadWorker
                val context = payload as Context
                // DownloadWorker.B is shared by all workers and is checked and built under the
                // static lock z, so concurrent runs create it at most once.
                synchronized(DownloadWorker.z) {
                    if (DownloadWorker.B == null) {
                        val prefs = context.getSharedPreferences("vn.hunghd.downloader.pref", Context.MODE_PRIVATE)
                        val handle = prefs.getLong("callback_dispatcher_handle_key", 0L)
                        val appContext = owner.a_5
                        // B is assigned before the callback lookup, so once this block has run,
                        // later runs skip it even if the lookup below failed.
                        DownloadWorker.B = k4.c_2(appContext)
                        val information = FlutterCallbackInformation.lookupCallbackInformation(handle)
                        if (information == null) {
                            owner.u("Fatal: failed to find callback")
                            // This return leaves run() altogether, so no channel is created and
                            // owner.i keeps its earlier value.
                            return
                        }
                        val path = (Y1.m_2.V().b as n4.d_2).d.c
                        val assets = owner.a_5.getAssets()
                        val engine = DownloadWorker.B
                        if (engine != null) {
                            val executor = engine.c
                            if (executor != null) {
                                // The callback is started only when both the engine and its
                                // executor c are non-null.
                                executor.a(Y1.m_2(assets, path, information, 21))
                            }
                        }
                    }
                }
                // B was set inside the lock on this run or an earlier one, so this reads the
                // shared instance.
                val engine = DownloadWorker.B!!
                val executor = engine.c
                // The channel is stored in owner.i before b(owner) is called on it, and kind 9
                // later reads that field.
                s4.p_2(executor, "vn.hunghd/downloader_background").also { owner.i = it }.b(owner)
            }
            9 -> {
                val channel = (target as DownloadWorker).i
                // While owner.i is still null, because kind 8 has not run or returned early, the
                // list payload is dropped.
                channel?.a("", payload as ArrayList<*>, null)
            }
            10 -> {
                val reply = U4.g_2(1)
                // args holds the owner first and the string second, and asList wraps the array as
                // a two-element list without copying.
                val args = arrayOfNulls<Any>(2)
                val owner = target as U4.s_2
                val api = owner.b
                args[0] = owner
                args[1] = payload as String
                val registrar = api.a
                val codec = registrar.a()
                val messenger = registrar.a
                Y1.i(messenger, "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", codec,
                    null).N(args.asList(), B0.c_2(19, reply))
            }
            11 -> {
                val context = payload as Context
                val owner = target as V2.c_2
                // The list is read by position and needs at least nine entries: bytes, width,
                // height, quality, rotate, correction flag, format key, EXIF flag and sample size.
                // A shorter list throws IndexOutOfBoundsException.
                val list = owner.e.b as List<Any>
                val original = list[0] as ByteArray
                var width = list[1] as Int
                var height = list[2] as Int
                val quality = list[3] as Int
                val rotate = list[4] as Int
                val autoCorrectionAngle = list[5] as Boolean
                val formatKey = list[6] as Int
                val keepExif = list[7] as Boolean
                val inSampleSize = list[8] as Int
                var rotation = 0
                if (autoCorrectionAngle) {
                    try {
                        // The rotation is read only when angle correction is requested; any read error
                        // leaves it at 0.
                        rotation = U.h_2(ByteArrayInputStream(original)).n()
                    } catch (_: Exception) {
                    }
                }
                // For example, width 1080 and height 1920 with an EXIF rotation of 90 become width
                // 1920 and height 1080, while a rotation of 0 or 180 keeps them as given.
                if (rotation == 90 || rotation == 270) {
                    val tmp = width
                    width = height
                    height = tmp
                }
                // The format key selects an encoder; an unknown key makes the result null instead
                // of throwing.
                val format = Y2.a_2.a.get(formatKey)
                if (format == null) {
                    com.bumptech.glide.d_2.v("No support format.")
                    owner.a(null)
                } else {
                    // The EXIF rotation is added to rotate before encoding; for example, rotate 0
                    // with an EXIF rotation of 90 passes 90.
                    val degrees = rotate + rotation
                    val stream = ByteArrayOutputStream()
                    try {
                        format.b(context, original, stream, width, height, quality, degrees, keepExif, inSampleSize)
                        owner.a(stream.toByteArray())
                    } catch (e: Exception) {
                        if (U2.a_2.c) e.printStackTrace()
                        owner.a(null)
                    } finally {
                        // The stream is closed on both the success path and the error path, after
                        // its bytes have been copied out or null has been delivered.
                        stream.close()
                    }
                }
            }
            12 -> {
                // The cast accepts a null target, which makes this kind a no-op.
                val owner = target as Z3.e_2?
                if (owner != null) {
                    owner.c(payload as Serializable)
                }
            }
            13 -> {
                // Each listener receives event.e in list order, and an exception from one stops
                // the rest.
                val iterator = (target as List<V1.b_2>).iterator()
                val event = payload as W1.e_2
                while (iterator.hasNext()) {
                    iterator.next().a(event.e)
                }
            }
            14 -> {
                val owner = target as Z1.r_2
                val future = payload as a2.k_2
                // Like kind 6, but when owner.a.a is not an a2.a_2 the future is given owner.d.a()
                // through l instead of being left alone.
                if (owner.a.a is a2.a_2) {
                    future.cancel(true)
                } else {
                    future.l(owner.d.a())
                }
            }
            15 -> {
                val owner = target as a4.g_2
                val task = payload as a4.f_2
                // task.b runs before task is recorded in owner.f, so owner.e runs after f already
                // points to the finished task.
                task.b.run()
                owner.f = task
                owner.e.run()
            }
            16 -> {
                val owner = target as a4.i
                val task = payload as a4.g_2
                synchronized(owner) {
                    // The snapshot is taken before task is added to e. If task was already in e,
                    // it is also in the snapshot and d runs for it twice.
                    val snapshot = HashSet(owner.e)
                    owner.f.remove(task)
                    owner.e.add(task)
                    val current = task.f
                    val listener = current?.a
                    // When current is null, task.f?.a() is also null, so a removal from g can only
                    // happen for a non-null f whose listener is missing or whose listener.b.j() is
                    // false.
                    if (current == null || listener == null || !listener.b.j()) {
                        if (task.f?.a() != null) {
                            val pending = owner.g
                            pending.remove(task.f?.a())
                        }
                    }
                    owner.d(task)
                    for (other in snapshot) {
                        owner.d(other)
                    }
                }
            }
            17 -> {
                val owner = target as W.z_2
                val request = payload as c.x_2
                val callback = c.f_2(request, owner)
                owner.a_5.a(callback)
            }
            18 -> this.completeWorkerFuture()
            // The stream's current contents are copied into a new array before being passed to c.
            19 -> (target as Z3.e_2).c((payload as ByteArrayOutputStream).toByteArray())
            20 -> {
                val value = (target as f0.n_2).d()
                (payload as D0.f_2).a(value)
            }
            21 -> {
                val player = target as E_2
                val update = payload as H_2
                // D counts outstanding updates. For example, with D at 2, an update with a of 1
                // leaves 1 and defers all work, and the next one brings it to 0.
                player.D -= update.a
                val pending = player.D
                // E and F are recorded even while D is still above zero, so a flag from an earlier
                // update in the batch survives until D reaches zero.
                if (update.c) {
                    player.E = update.d
                    player.F = true
                }
                if (pending == 0) {
                    val timeline = update.e.a
                    // p0 becomes -1 and q0 becomes 0 only when the old o0.a.p() is false and the
                    // new timeline.p() is true.
                    if (!player.o0.a.p() && timeline.p()) {
                        player.p0 = -1
                        player.q0 = 0L
                    }
                    if (!timeline.p()) {
                        // The spread copies h into a fresh array for asList. Elements are then
                        // assigned to player.o by index, after the size comparison is passed to
                        // f0.a_2.i.
                        val list = Arrays.asList(*(timeline as g0_2).h)
                        f0.a_2.i(list.size == player.o.size)
                        for (i in 0 until list.size) {
                            player.o.get(i).b = list.get(i)
                        }
                    }
                    val seekProcessed = player.F
                    // positionUs keeps this initial value unless a changed update below computes a
                    // position.
                    var positionUs = -9223372036854775807L
                    var changed = true
                    if (seekProcessed) {
                        // changed becomes false when both the b identifier and the position d
                        // match o0.b and o0.s.
                        if (update.e.b.equals(player.o0.b) && update.e.d == player.o0.s) {
                            changed = false
                        }
                        if (changed) {
                            if (!timeline.p() && !update.e.b.b()) {
                                val info = update.e
                                val periodId = info.b
                                val requested = info.d
                                val uid = periodId.a
                                val period = player.n
                                timeline.g(uid, period)
                                // For example, a requested 5,000,000 with period.e of 1,000,000
                                // gives positionUs 6,000,000.
                                positionUs = requested + period.e
                            } else {
                                // This path uses d directly, without consulting the period.
                                positionUs = update.e.d
                            }
                        }
                    } else {
                        positionUs = -9223372036854775807L
                        // Without a flagged update, the call to Y below reports no change and
                        // keeps the initial position.
                        changed = false
                    }
                    // F is cleared before Y is called, so the next batch starts without a
                    // carried-over flag.
                    player.F = false
                    player.Y(update.e, 1, changed, player.E, positionUs, -1)
                }
            }
            22 -> this.deliverMessage()
            23 -> this.notifyPlayerEvent()
            24 -> {
                val info = payload as G_2
                val dispatcher = ((target as c0.e_2).b as I_2).Q0
                val handler = dispatcher.b
                // When dispatcher.b is null, the info is dropped and nothing is posted.
                if (handler != null) {
                    handler.post(l0.l_2(2, dispatcher, info))
                }
            }
            // Only IllegalStateException from c is swallowed, and any other exception propagates
            // out of run().
            25 -> try {
                (target as Z3.e_2).c(payload)
            } catch (_: IllegalStateException) {
            }
            26 -> {
                val handler = (target as p0.r_2).c
                val request = payload as p0.k_2
                // A request whose m has no entry in the map makes the cast of null throw instead
                // of calling c.
                val listener = (handler.b as p0.l_2).b.d.get(request.m) as q0.b_2
                listener.c(true)
            }
            27 -> {
                val owner = target as q0.b_2
                // i is cleared before d receives the Uri.
                owner.i = false
                owner.d(payload as Uri)
            }
            28 -> {
                val context = target as Context
                val callback = payload as Continuation<s4.p_2?>
                try {
                    val handle = PreferenceManager.getDefaultSharedPreferences(context)
                        .getLong("com.bbflight.background_downloader.callbackDispatcherRawHandle", -1L)
                    // The default of -1 marks a missing stored handle, and in that case only a
                    // warning is logged.
                    if (handle == -1L) {
                        Log.w("Callbacks", "getMethodChannel without registered callbackDispatcherRawHandle")
                    } else {
                        val executor = k4.c_2(context).c
                        val information = FlutterCallbackInformation.lookupCallbackInformation(handle)
                        if (information == null) {
                            Log.w("Callbacks", "invokeOnStartCallback failed to find callbackDispatcher")
                        } else {
                            val path = (Y1.m_2.V().b as n4.d_2).d.c
                            val assets = context.getAssets()
                            executor.a(Y1.m_2(assets, path, information, 21))
                            val messenger = executor.e
                            // The channel is stored in M_2.b by also, so that static field holds
                            // the same instance that resumes the continuation.
                            callback.resume(s4.p_2(messenger, "com.bbflight.background_downloader.callbacks")
                                .also { M_2.b = it })
                        }
                    }
                } catch (e: Exception) {
                    // Any Exception in the block, from the preferences read, the lookup or the
                    // executor, is logged, and the continuation resumes with null.
                    Log.e("Callbacks", "Error creating MethodChannel", e)
                    callback.resume(null)
                }
            }
            else -> {
                val owner = target as b1.g_2
                var tf: Typeface = payload as Typeface
                // The typeface is rebuilt with weight owner.a only on API 28 and later. For
                // example, owner.b of 3 has the ITALIC bit 2 set, so the rebuilt face is italic.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && owner.a != -1) {
                    tf = Typeface.create(tf, owner.a, (owner.b and Typeface.ITALIC) != 0)
                }
                val state = owner.d
                // Nothing is applied unless state.m_3 is set, and a null from owner.c.get() leaves
                // only state.l updated.
                if (state.m_3) {
                    state.l = tf
                    val view = owner.c.get()
                    if (view != null) {
                        // An attached view gets the change posted to its message queue, while a
                        // detached view has the typeface and style state.j set directly.
                        if (view.isAttachedToWindow()) {
                            view.post(S1.k_2(state.j, 2, view, tf))
                        } else {
                            view.setTypeface(tf, state.j)
                        }
                    }
                }
            }
        }
    }

    /**
     * Kind 18: completes owner.h while holding owner.f. When g is set, h receives j with a new
     * P1.n_2 and the update future is ignored; otherwise h is handed the update through l.
     */
    private fun completeWorkerFuture() {
        val owner = target as ConstraintTrackingWorker
        val update = payload as ListenableFuture<*>
        synchronized(owner.f) {
            if (owner.g) {
                val future = owner.h
                future.j(P1.n_2())
            } else {
                owner.h.l(update)
            }
        }
    }

    private fun deliverMessage() {
        val batch = payload as e0_2
        try {
            // The empty block waits on the batch monitor so that writes made under it are visible
            // before a, d and e are read.
            synchronized(batch) { }
            try {
                batch.a.c(batch.d, batch.e)
            } finally {
                // b(true) runs even when c throws, and only then is the exception handled or
                // propagated.
                batch.b(true)
            }
        } catch (e: j0.l_2) {
            f0.a_2.n("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
            // A j0.l_2 is logged and rethrown wrapped in RuntimeException on the thread running
            // this task, while other exceptions pass through unwrapped.
            throw RuntimeException(e)
        }
    }

    /**
     * Kind 23: like kind 2, it waits on the event state's monitor and reports through the
     * analytics object, here with code 1013, reading the owner's c field, and leaving L untouched.
     */
    private fun notifyPlayerEvent() {
        val owner = target as Y1.s_2
        val eventState = payload as j0.e_2
        synchronized(eventState) { }
        val playerState = owner.c as j0.B_2
        val analytics = playerState.a.r
        val info = analytics.G(analytics.d.e as z0.z_2)
        analytics.J(info, 1013, k0.b_2(17))
    }
}
