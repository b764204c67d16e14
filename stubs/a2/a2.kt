// Stand-in for the work manager's settable future and its cancelled state.
package a2

class a_2

class k_2 : W3.n_2 {
    override var a: Any? = null
        private set
    private val listeners = ArrayList<Runnable>()

    fun j(value: Any?) = set(value)

    fun l(future: W3.n_2) = future.addListener { set(future.a) }

    fun cancel(interrupt: Boolean) = set(a_2())

    override fun addListener(listener: Runnable) {
        synchronized(this) {
            if (a == null) {
                listeners.add(listener)
                return
            }
        }
        listener.run()
    }

    private fun set(value: Any?): Boolean {
        val waiting: List<Runnable>
        synchronized(this) {
            if (a != null) return false
            a = value
            waiting = listeners.toList()
            listeners.clear()
        }
        waiting.forEach { it.run() }
        return true
    }
}
