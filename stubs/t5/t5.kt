// Stand-in for a Kotlin continuation and one that keeps the value it is resumed with.
package t5

interface c0_2 {
    fun O(value: Any?)
}

class m_2 : c0_2 {
    var resumed = false
    var value: Any? = null

    override fun O(value: Any?) {
        resumed = true
        this.value = value
    }
}
