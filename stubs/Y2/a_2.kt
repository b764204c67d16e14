// Stand-in for the image compression plugin's formats by key.
package Y2

import android.graphics.Bitmap.CompressFormat

object a_2 {
    val a = mapOf(0 to Z2.a_2(CompressFormat.JPEG), 1 to Z2.a_2(CompressFormat.PNG), 3 to Z2.a_2(CompressFormat.WEBP))
}
