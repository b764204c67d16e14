// Stand-in for the text view helper: m_3 whether a font may still be set, l the typeface, j the style.
package m

import android.graphics.Typeface

class P_2(var m_3: Boolean, var j: Int) {
    var l: Typeface? = null
}
