/*
 * Posts three TaskRunnables to a main-looper Handler instead of calling run(), so nothing executes
 * until the shadow looper is idled; it then prints the method result, the listener's values and
 * the launcher's recorded stops.
 */
package app.dispatch

import android.os.Handler
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Posts three TaskRunnables to the main looper's Handler, as the program does, and prints what each produced.
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test fun run() {
        val handler = Handler(Looper.getMainLooper())
        val result = s4.h_2()
        val listener = V1.b_2()
        val launcher = Y1.c_2(null)
        handler.post(TaskRunnable(result, 4, IllegalStateException("no storage")))
        handler.post(TaskRunnable(listOf(listener), 13, W1.e_2("download done")))
        handler.post(TaskRunnable(R1.d_2(launcher), 7, Q1.m_2(Y1.j_2("upload"))))
        // idle() runs the three posted runnables in posting order on the test thread; printing
        // before it would show empty results.
        shadowOf(Looper.getMainLooper()).idle()
        println("method result (kind 4): ${result.answer}")
        println("event listener (kind 13): ${listener.values}")
        println("stop requests (kind 7): ${launcher.stops.map { it.first.id to it.second }}")
    }
}
