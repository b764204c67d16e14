// Stand-in for the text view helper's step that sets a typeface and style on a view.
package S1

import android.graphics.Typeface
import android.widget.TextView

class k_2(val style: Int, val kind: Int, val view: TextView, val typeface: Typeface) : Runnable {
    override fun run() = view.setTypeface(typeface, style)
}
