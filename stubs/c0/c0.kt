// Stand-in for the media player library's value types and the Flutter engine's side of a messenger.
package c0

class a0_2(val width: Int, val height: Int)

class q_2(val id: String?)

class Period {
    var e = 0L
}

// A timeline holds each period's uid with that period's offset in its window.
open class Q_2(val offsets: Map<Any?, Long>) {
    fun p() = offsets.isEmpty()

    fun g(uid: Any?, period: Period): Period {
        period.e = offsets.getValue(uid)
        return period
    }
}

// Keeps each channel's handler and each message sent to Dart; b is what it is bound to.
class e_2(var b: Any? = null) : s4.f_2 {
    val handlers = HashMap<String, Any?>()
    val sent = ArrayList<Pair<String, Any?>>()

    override fun send(channel: String, message: Any?, reply: Any?) {
        sent.add(channel to message)
    }

    override fun setHandler(channel: String, handler: Any?) {
        handlers[channel] = handler
    }
}
