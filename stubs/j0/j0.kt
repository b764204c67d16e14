// Stand-in for the media player library's player, its analytics and its playback state.
package j0

import c0.Period
import c0.Q_2
import c0.a0_2
import c0.q_2

class ListenerSet {
    val listeners = ArrayList<(Int, Any?) -> Unit>()

    fun e(id: Int, event: Any?) = listeners.forEach { it(id, event) }
}

class EventTime(val period: z0.z_2?)

// e is the playing period, f the reading one.
class PeriodTracker {
    var e: z0.z_2? = null
    var f: z0.z_2? = null
}

class AnalyticsCollector {
    val d = PeriodTracker()
    val times = HashMap<Int, EventTime>()
    val l = ListenerSet()

    fun G(id: z0.z_2?) = EventTime(id)

    fun I() = G(d.f)

    fun J(time: EventTime, id: Int, event: Any?) {
        times[id] = time
        l.e(id, event)
    }
}

class E_2(var o0: b0_2) {
    var m0: a0_2? = null
    var L: q_2? = null
    val l = ListenerSet()
    val r = AnalyticsCollector()
    var D = 0
    var E = 0
    var F = false
    var p0 = 0
    var q0 = 0L
    val o = ArrayList<D_2>()
    val n = Period()

    /**
     * Unlike the player's real update, this stub ignores timelineReason, discontinuityReason and
     * oldIndex, and on a change sends only event 11 with positionUs.
     */
    fun Y(info: b0_2, timelineReason: Int, changed: Boolean, discontinuityReason: Int, positionUs: Long, oldIndex: Int) {
        o0 = info
        if (changed) l.e(11, positionUs)
    }
}

class B_2(val a: E_2)

class D_2(var b: Q_2?)

class b0_2(val a: Q_2, val b: z0.z_2, val d: Long, val s: Long)

class H_2(val a: Int, val c: Boolean, val d: Int, val e: b0_2)

class g0_2(vararg val h: Q_2) : Q_2(h.flatMap { it.offsets.entries }.associate { it.key to it.value })

class z_2(val size: a0_2)

class e_2

class f_2

fun interface MessageTarget {
    fun c(type: Int, message: Any?)
}

class e0_2(val a: MessageTarget, val d: Int, val e: Any?) {
    var processed = false

    fun b(processed: Boolean) {
        this.processed = processed
    }
}

class l_2(message: String) : Exception(message)
