// Stand-in for an event listener that keeps each value it gets.
package V1

class b_2 {
    val values = ArrayList<Any?>()

    fun a(value: Any?) {
        values.add(value)
    }
}
