// Stand-in for the background downloader plugin's holder of its callbacks channel.
package s2

object M_2 {
    var b: s4.p_2? = null
}
