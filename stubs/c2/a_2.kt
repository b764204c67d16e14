// Stand-in for the work manager's shared holder c2.a_2.
package c2

class a_2 {
    companion object {
        @JvmField val a = a_2()
    }
}
