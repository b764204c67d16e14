// Stand-in for the image compression plugin's setting: c tells whether errors are printed.
package U2

object a_2 {
    var c = false
}
