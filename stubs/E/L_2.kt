// Stand-in for the text view helpers' shared holder E.L_2.
package E

class L_2 {
    companion object {
        @JvmField val a = L_2()
    }
}
