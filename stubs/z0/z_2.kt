// Stand-in for the media player library's period id; adGroup is -1 when it is no ad.
package z0

data class z_2(val a: Any?, val adGroup: Int = -1) {
    fun b() = adGroup != -1
}
