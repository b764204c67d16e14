// Stand-in for the listenable future: a is its value, null while pending.
package W3

interface n_2 {
    val a: Any?

    fun addListener(listener: Runnable)
}
