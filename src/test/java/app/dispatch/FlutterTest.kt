/*
 * Runs the kinds that talk to Flutter plugins and engines: method results, one-shot replies, the
 * downloader worker's background engine and channel, the webview JavaScript channel, and the
 * callbacks channel that kind 28 resumes a coroutine with. Robolectric supplies the application
 * context and shared preferences. The FlutterCallbackInformation stub maps handles to callbacks,
 * and ShadowLog collects log lines so tests can check them by tag. Tests reset the static
 * DownloadWorker.B first because that engine is shared between workers.
 */
package app.dispatch

import android.content.Context
import android.preference.PreferenceManager
import io.flutter.view.FlutterCallbackInformation
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import vn.hunghd.flutterdownloader.DownloadWorker
import java.io.ByteArrayOutputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Channel name the downloader worker's channel should get and register on the shared engine's
 * messenger.
 */
private const val BACKGROUND = "vn.hunghd/downloader_background"
/**
 * Preference key kind 28 reads the handle from; callbacksChannel stores it as a Long or a String
 * so both cases can be tested.
 */
private const val HANDLE = "com.bbflight.background_downloader.callbackDispatcherRawHandle"

@RunWith(RobolectricTestRunner::class)
class FlutterTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val information = FlutterCallbackInformation("dispatcher")

    private fun logged(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test fun methodResultAnswersSuccessOrError() {
        val result = s4.h_2()
        val map = hashMapOf("path" to "/tmp/a")
        TaskRunnable(result, 3, map).run()
        assertSame(map, result.answer)
        TaskRunnable(result, 4, IllegalStateException("busy")).run()
        // An error answers a three-item list: the exception's simple class name, a "Caught"
        // message with name and text, and null.
        assertEquals(listOf("IllegalStateException", "Caught IllegalStateException: busy", null), result.answer)
    }

    @Test fun repliesTakeTheValueOrTheStreamBytesOnce() {
        val reply = Z3.e_2()
        TaskRunnable(reply, 12, "done").run()
        assertEquals("done", reply.value)
        // A null target must not throw for kind 12.
        TaskRunnable(null, 12, "done").run()
        // The stub reply throws on a second answer, and this line expects no exception, so kind 25
        // must skip or absorb the failed answer; the first value stays.
        TaskRunnable(reply, 25, "again").run()
        assertEquals("done", reply.value)
        val bytes = Z3.e_2()
        // Kind 19 answers with the stream's bytes, here the single byte 2.
        TaskRunnable(bytes, 19, ByteArrayOutputStream().apply { write(2) }).run()
        assertArrayEquals(byteArrayOf(2), bytes.value as ByteArray)
    }

    @Test fun firstDownloadWorkerStartsTheSharedEngineAndLaterOnesReuseIt() {
        DownloadWorker.B = null
        FlutterCallbackInformation.register(7L, information)
        // Handle 7 goes under the downloader's preference key so that kind 8 finds the callback
        // registered just above.
        context.getSharedPreferences("vn.hunghd.downloader.pref", Context.MODE_PRIVATE).edit().putLong("callback_dispatcher_handle_key", 7L).commit()
        val first = DownloadWorker(context)
        TaskRunnable(first, 8, context).run()
        // The first worker leaves the engine in static B and opens its channel i named BACKGROUND.
        val engine = DownloadWorker.B!!
        assertEquals(BACKGROUND, first.i!!.name)
        val second = DownloadWorker(context)
        TaskRunnable(second, 8, context).run()
        // The second worker must reuse the engine rather than start another.
        assertSame(engine, DownloadWorker.B)
        // single() proves the dispatcher ran once, from flutter_assets, although two workers ran
        // kind 8.
        val callback = engine.c.callbacks.single()
        assertSame(information, callback.information)
        assertEquals("flutter_assets", callback.path)
        // The messenger's handler for BACKGROUND is the latest worker, replacing the first.
        assertSame(second, engine.c.e.handlers[BACKGROUND])
    }

    @Test fun downloadWorkerWithoutACallbackOpensNoChannel() {
        DownloadWorker.B = null
        val worker = DownloadWorker(context)
        TaskRunnable(worker, 8, context).run()
        // With no handle saved, kind 8 logs one fatal line and leaves i null.
        assertEquals(listOf("Fatal: failed to find callback"), logged("DownloadWorker"))
        assertNull(worker.i)
    }

    @Test fun downloaderUpdateGoesOutOnTheWorkerChannel() {
        val messenger = c0.e_2()
        val worker = DownloadWorker(context)
        // Before i is set kind 9 sends nothing; after i is set the same update goes out once, as
        // an empty string paired with the list.
        TaskRunnable(worker, 9, arrayListOf(1)).run()
        worker.i = s4.p_2(messenger, BACKGROUND)
        TaskRunnable(worker, 9, arrayListOf(1)).run()
        assertEquals(listOf(BACKGROUND to listOf("", listOf(1))), messenger.sent)
    }

    @Test fun javaScriptMessageGoesOutWithItsChannel() {
        val messenger = c0.e_2()
        val channel = U4.s_2(U4.Api(U4.Registrar(messenger)))
        TaskRunnable(channel, 10, "hi").run()
        assertEquals(listOf("dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage" to listOf(channel, "hi")), messenger.sent)
    }

    // Keeps what kind 28 resumes it with.
    private class Kept : Continuation<s4.p_2?> {
        /**
         * Stays null if kind 28 never resumes the continuation.
         */
        var result: Result<s4.p_2?>? = null
        override val context = EmptyCoroutineContext

        override fun resumeWith(result: Result<s4.p_2?>) {
            this.result = result
        }
    }

    /**
     * When handle is null nothing is written, so no handle is saved. Kind 28 runs synchronously,
     * and the continuation comes back for inspection.
     */
    private fun callbacksChannel(handle: Any?): Kept {
        val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
        when (handle) {
            is Long -> editor.putLong(HANDLE, handle)
            is String -> editor.putString(HANDLE, handle)
        }
        editor.commit()
        return Kept().also { TaskRunnable(context, 28, it).run() }
    }

    @Test fun callbacksChannelRunsTheCallbackOnANewEngine() {
        FlutterCallbackInformation.register(9L, information)
        val channel = callbacksChannel(9L).result!!.getOrThrow()!!
        // The resumed channel is the static s2.M_2.b, and its messenger's DartExecutor ran the
        // registered callback once.
        assertSame(s2.M_2.b, channel)
        assertEquals("com.bbflight.background_downloader.callbacks", channel.name)
        assertSame(information, ((channel.messenger as c0.e_2).b as k4.DartExecutor).callbacks.single().information)
    }

    @Test fun callbacksChannelWarnsWithoutAHandleOrACallbackAndAnswersNullOnError() {
        // No handle and an unregistered handle each log a warning and never resume. A handle saved
        // as a String makes kind 28 resume with null rather than with an exception.
        assertNull(callbacksChannel(null).result)
        assertNull(callbacksChannel(404L).result)
        assertEquals(listOf("getMethodChannel without registered callbackDispatcherRawHandle",
            "invokeOnStartCallback failed to find callbackDispatcher"), logged("Callbacks"))
        val failed = callbacksChannel("not a number")
        assertNull(failed.result!!.getOrThrow())
    }
}
