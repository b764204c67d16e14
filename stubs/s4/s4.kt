// Stand-in for the Flutter engine's messenger, method channel and method result.
package s4

interface f_2 {
    fun send(channel: String, message: Any?, reply: Any?)

    fun setHandler(channel: String, handler: Any?)
}

class p_2(val messenger: f_2, val name: String) {
    fun b(handler: Any?) = messenger.setHandler(name, handler)

    fun a(method: String, arguments: Any?, callback: h_2?) = messenger.send(name, listOf(method, arguments), callback)
}

// Keeps the answer that would go back to Dart: the value, or [code, message, details].
class h_2 {
    var answer: Any? = null

    fun b(value: Any?) {
        answer = value
    }

    fun a(code: String, message: String?, details: Any?) {
        answer = listOf(code, message, details)
    }
}
