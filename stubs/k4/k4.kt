// Stand-in for the Flutter engine and its Dart executor.
package k4

import android.content.Context

// Keeps each Dart callback it is asked to run and passes channel traffic to e, which it binds to itself.
class DartExecutor(val e: c0.e_2) : s4.f_2 by e {
    val callbacks = ArrayList<Y1.m_2>()

    init {
        e.b = this
    }

    fun a(callback: Y1.m_2) {
        callbacks.add(callback)
    }
}

class c_2(val context: Context) {
    val c = DartExecutor(c0.e_2())
}
