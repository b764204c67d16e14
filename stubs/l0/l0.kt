// Stand-in for the media player library's renderer and its event dispatcher.
package l0

import android.os.Handler

class G_2

class EventDispatcher(val b: Handler?, val listener: (G_2) -> Unit)

class I_2(val Q0: EventDispatcher)

class l_2(val kind: Int, val dispatcher: EventDispatcher, val info: G_2) : Runnable {
    override fun run() = dispatcher.listener(info)
}
