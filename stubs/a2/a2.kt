// Stand-in for the work manager's settable future and its cancelled state.
package a2

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class a_2

// a holds null while pending, then the value, or an a_2 once cancelled.
class k_2 : ListenableFuture<Any?> {
    var a: Any? = null
        private set
    private val listeners = ArrayList<Runnable>()
    private val done = CountDownLatch(1)

    fun j(value: Any?) = set(value)

    /**
     * Unlike a settable future's setFuture, this stub neither counts as set at once nor passes its
     * own cancellation on to the given future.
     */
    fun l(future: ListenableFuture<*>) =
        future.addListener({ set(if (future.isCancelled) a_2() else future.get()) }, Runnable::run)

    override fun cancel(interrupt: Boolean) = set(a_2())

    override fun isCancelled() = a is a_2

    override fun isDone() = done.count == 0L

    override fun get(): Any? {
        done.await()
        return result()
    }

    override fun get(timeout: Long, unit: TimeUnit): Any? {
        if (!done.await(timeout, unit)) throw TimeoutException()
        return result()
    }

    private fun result() = a.also { if (it is a_2) throw CancellationException() }

    override fun addListener(listener: Runnable, executor: Executor) {
        synchronized(this) {
            if (!isDone) {
                listeners.add { executor.execute(listener) }
                return
            }
        }
        executor.execute(listener)
    }

    private fun set(value: Any?): Boolean {
        val waiting: List<Runnable>
        synchronized(this) {
            if (isDone) return false
            a = value
            done.countDown()
            waiting = listeners.toList()
            listeners.clear()
        }
        waiting.forEach { it.run() }
        return true
    }
}
