// Stand-in for the work manager's foreground step: a the worker's future, d the worker.
package Z1

import com.google.common.util.concurrent.ListenableFuture

class Worker {
    val future = a2.k_2()

    fun a(): ListenableFuture<*> = future
}

class r_2(val a: a2.k_2, val d: Worker)
