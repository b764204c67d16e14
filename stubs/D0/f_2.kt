// Stand-in for a callback that keeps each value it gets.
package D0

class f_2 {
    val values = ArrayList<Any?>()

    fun a(value: Any?) {
        values.add(value)
    }
}
