/*
 * Runs the work manager kinds directly, without Robolectric: execution listeners, cancellation
 * passed to an inner future, a time-limit stop request, the foreground step, and the constraint
 * tracking worker's result.
 */
package app.dispatch

import a2.k_2
import androidx.work.impl.workers.ConstraintTrackingWorker
import org.junit.Assert.*
import org.junit.Test

class WorkTest {
    private fun cancelled() = k_2().also { it.cancel(true) }

    @Test fun executionListenersGetTheWorkIdAndFalse() {
        val processor = Q1.h_2()
        processor.j.add(Q1.c_2())
        processor.j.add(Q1.c_2())
        TaskRunnable(processor, 5, Y1.j_2("w1")).run()
        // Each listener in j gets the id and false once.
        processor.j.forEach { assertEquals(listOf(Y1.j_2("w1") to false), it.calls) }
    }

    @Test fun innerFutureIsCancelledOnlyWithTheWrapperFuture() {
        val wrapper = Q1.t_2()
        val inner = k_2()
        TaskRunnable(wrapper, 6, inner).run()
        assertNull(inner.a)
        wrapper.p.cancel(true)
        // Kind 6 cancels the inner future only once the wrapper's p is cancelled; the first run
        // left it pending.
        TaskRunnable(wrapper, 6, inner).run()
        assertTrue(inner.a is a2.a_2)
    }

    @Test fun timeLimitAsksTheLauncherToStopWithReason3() {
        val launcher = Y1.c_2(null)
        val token = Q1.m_2(Y1.j_2("w1"))
        TaskRunnable(R1.d_2(launcher), 7, token).run()
        // Kind 7 asks the launcher to stop the token's work with reason 3.
        assertEquals(listOf(token to 3), launcher.stops)
    }

    @Test fun foregroundStepFollowsTheWorkerFutureOrItsCancellation() {
        val worker = Z1.Worker()
        val step = k_2()
        // With a pending first future, step follows the worker's future, which is completed only
        // later.
        TaskRunnable(Z1.r_2(k_2(), worker), 14, step).run()
        assertNull(step.a)
        worker.future.j("done")
        assertEquals("done", step.a)
        val stopped = k_2()
        TaskRunnable(Z1.r_2(cancelled(), worker), 14, stopped).run()
        // With a cancelled first future, kind 14 cancels the step instead.
        assertTrue(stopped.a is a2.a_2)
    }

    @Test fun constraintWorkerRetriesWhenStoppedElseForwardsTheInnerResult() {
        val worker = ConstraintTrackingWorker()
        TaskRunnable(worker, 18, k_2().also { it.j("ok") }).run()
        assertEquals("ok", worker.h.a)
        val stopped = ConstraintTrackingWorker()
        stopped.g = true
        TaskRunnable(stopped, 18, k_2()).run()
        // With g set, the result becomes a P1.n_2 instead of the inner result.
        assertTrue(stopped.h.a is P1.n_2)
    }
}
