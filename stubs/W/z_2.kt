// Stand-in for an activity's owner of result callbacks.
package W

class CallbackRegistry {
    val callbacks = ArrayList<c.f_2>()

    fun a(callback: c.f_2) {
        callbacks.add(callback)
    }
}

class z_2 {
    val a_5 = CallbackRegistry()
}
