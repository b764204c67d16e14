// Stand-in for the image compression plugin's result handler: e the method call, a(bytes) answers it.
package V2

class MethodCall(val b: Any?)

class c_2(val e: MethodCall) {
    val answers = ArrayList<ByteArray?>()

    fun a(bytes: ByteArray?) {
        answers.add(bytes)
    }
}
