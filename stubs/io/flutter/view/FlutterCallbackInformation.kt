// Stand-in for the Flutter engine's registry of Dart callbacks by handle.
package io.flutter.view

/**
 * Handles are looked up in this map, not in the engine.
 */
class FlutterCallbackInformation(val callbackName: String) {
    companion object {
        private val registry = HashMap<Long, FlutterCallbackInformation>()

        @JvmStatic fun register(handle: Long, information: FlutterCallbackInformation) {
            registry[handle] = information
        }

        @JvmStatic fun lookupCallbackInformation(handle: Long) = registry[handle]
    }
}
