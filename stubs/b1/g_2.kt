// Stand-in for the text view helper's font callback: a weight or -1, b style bits, c the view, d its helper.
package b1

import android.widget.TextView
import java.lang.ref.WeakReference

class g_2(val a: Int, val b: Int, val c: WeakReference<TextView>, val d: m.P_2)
