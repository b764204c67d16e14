// Stand-in for a plugin's request handler and its listeners by request key.
package p0

class ListenerRegistry {
    val d = HashMap<Int, q0.b_2>()
}

class l_2 {
    val b = ListenerRegistry()
}

class RequestHandler(val b: Any?)

class r_2(val c: RequestHandler)

class k_2(val m: Int)
