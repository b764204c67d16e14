// Stand-in for the work manager's launcher and work id, and the Flutter engine's callback and basic channel.
package Y1

import android.content.res.AssetManager
import io.flutter.view.FlutterCallbackInformation

// b is the component that owns it; C keeps each request to stop a token's work.
class c_2(val b: Any?) {
    val stops = ArrayList<Pair<Q1.m_2, Int>>()

    fun C(token: Q1.m_2, reason: Int) {
        stops.add(token to reason)
    }
}

data class j_2(val id: String)

class s_2(val c: Any?)

class Injector(val b: Any)

// A Dart callback for an executor to run.
class m_2(val assets: AssetManager, val path: String, val information: FlutterCallbackInformation, val kind: Int) {
    companion object {
        private val injector = Injector(n4.d_2())

        fun V() = injector
    }
}

class i(val messenger: s4.f_2, val name: String, val codec: Any?, val queue: Any?) {
    fun N(message: Any?, reply: Any?) = messenger.send(name, message, reply)
}
