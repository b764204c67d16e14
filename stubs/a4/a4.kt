// Stand-in for a task queue: its owner, tasks, steps and their listeners.
package a4

class e_2(var active: Boolean) {
    fun j() = active
}

class StepListener(val b: e_2)

// b is the step's body, a its listener, a() its pending key.
class f_2(val b: Runnable, val a: StepListener?, private val key: Any?) {
    fun a() = key
}

class g_2(val e: Runnable) {
    var f: f_2? = null
}

// e active tasks, f waiting tasks, g pending entries by key; d keeps each visit.
class i {
    val e = HashSet<g_2>()
    val f = HashSet<g_2>()
    val g = HashMap<Any?, Any?>()
    val visits = ArrayList<g_2>()

    fun d(task: g_2) {
        visits.add(task)
    }
}
