// Stand-in for a Flutter plugin's reply, which takes one value only.
package Z3

class e_2 {
    var value: Any? = null
    private var replied = false

    fun c(value: Any?) {
        check(!replied) { "Reply already submitted" }
        replied = true
        this.value = value
    }
}
