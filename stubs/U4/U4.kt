// Stand-in for the webview plugin's JavaScript channel, its API and registrar, and its reply.
package U4

class Registrar(val a: s4.f_2, private val codec: Any? = null) {
    fun a() = codec
}

class Api(val a: Registrar)

class s_2(val b: Api)

class g_2(val kind: Int)
