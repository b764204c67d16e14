/*
 * Checks what a TaskRunnable built from a target, a kind number and an argument does when run() is
 * called directly on the test thread. It covers event listeners, the a4 task-queue stubs, activity
 * result callbacks, value callbacks and q0 listeners, reading back what each stub recorded.
 */
package app.dispatch

import a4.StepListener
import android.net.Uri
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CallbackTest {
    @Test fun eventListenersEachGetTheValue() {
        val listeners = listOf(V1.b_2(), V1.b_2())
        // Kind 13 should hand the event's e value to every listener in the list, so two listeners
        // show that none is skipped.
        TaskRunnable(listeners, 13, W1.e_2("tap")).run()
        listeners.forEach { assertEquals(listOf("tap"), it.values) }
    }

    @Test fun serialTaskRunsBodyThenBecomesCurrentThenContinues() {
        val order = ArrayList<Any?>()
        lateinit var task: a4.g_2
        // task is lateinit because the step body reads task.f before task has a value. That read
        // is expected to see null, so kind 15 must run the body before storing the step in f.
        val step = a4.f_2({ order.add("body"); order.add(task.f) }, null, null)
        task = a4.g_2 { order.add("continuation"); order.add(task.f) }
        TaskRunnable(task, 15, step).run()
        // The expected order is body with f still null, then continuation with f set to the step:
        // kind 15 stores the step between running the body and running the task's own runnable e.
        assertEquals(listOf("body", null, "continuation", step), order)
    }

    /**
     * The helper runs kind 16 for a task whose step has pending key "key" and whose listener's j()
     * returns listenerActive. It checks what holds either way: the task moves from f into e beside
     * the already active task, and d visits the task before the active one.
     */
    private fun join(listenerActive: Boolean): a4.i {
        val owner = a4.i()
        val active = a4.g_2 {}
        val task = a4.g_2 {}
        task.f = a4.f_2({}, StepListener(a4.e_2(listenerActive)), "key")
        owner.e.add(active)
        owner.f.add(task)
        owner.g["key"] = "entry"
        TaskRunnable(owner, 16, task).run()
        assertEquals(setOf(active, task), owner.e)
        assertEquals(emptySet<a4.g_2>(), owner.f)
        assertEquals(listOf(task, active), owner.visits)
        return owner
    }

    @Test fun taskJoinsTheActiveSetAndDropsItsPendingEntryUnlessItsListenerStillReportsTrue() {
        // With false the pending entry under the step's key is removed; with true it stays.
        assertEquals(emptyMap<Any?, Any?>(), join(false).g)
        assertEquals(mapOf<Any?, Any?>("key" to "entry"), join(true).g)
    }

    @Test fun activityCallbackIsRegisteredForTheRequest() {
        val owner = W.z_2()
        val request = c.x_2()
        TaskRunnable(owner, 17, request).run()
        // single() fails if kind 17 registered no callback or more than one.
        val callback = owner.a_5.callbacks.single()
        assertSame(request, callback.request)
        assertSame(owner, callback.owner)
    }

    @Test fun callbackGetsTheSourceValue() {
        val callback = D0.f_2()
        TaskRunnable(f0.n_2(42), 20, callback).run()
        assertEquals(listOf(42), callback.values)
    }

    @Test fun listenerWaitingForTheRequestIsToldTrue() {
        val handler = p0.l_2()
        val listener = q0.b_2()
        handler.b.d[5] = listener
        TaskRunnable(p0.r_2(p0.RequestHandler(handler)), 26, p0.k_2(5)).run()
        // Kind 26 is expected to answer true to the listener stored under id 5 in handler.b.d,
        // which it reaches through the request handler wrapper.
        assertEquals(true, listener.answer)
    }

    @Test fun listenerStopsBeingBusyAndGetsTheUri() {
        val listener = q0.b_2()
        val uri = Uri.parse("content://media/1")
        TaskRunnable(listener, 27, uri).run()
        assertFalse(listener.i)
        // Kind 27 should leave i false and store the very same Uri instance.
        assertSame(uri, listener.uri)
    }
}
