// Stand-in for the work manager's foreground step: a the worker's future, d the worker.
package Z1

class Worker {
    val future = a2.k_2()

    fun a(): W3.n_2 = future
}

class r_2(val a: a2.k_2, val d: Worker)
