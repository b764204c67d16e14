// Stand-in for the media player library's utilities: checks, logging, a value source.
package f0

import android.util.Log

object a_2 {
    fun i(condition: Boolean) = check(condition)

    fun n(tag: String, message: String, error: Throwable?) {
        Log.e(tag, message, error)
    }
}

class n_2(var value: Any?) {
    fun d() = value
}
