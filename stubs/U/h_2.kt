// Stand-in for the EXIF reader; n() is the rotation in degrees that the orientation asks for.
package U

import android.media.ExifInterface
import java.io.InputStream

class h_2(input: InputStream) {
    private val exif = ExifInterface(input)

    fun n() = when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90
        ExifInterface.ORIENTATION_ROTATE_180 -> 180
        ExifInterface.ORIENTATION_ROTATE_270 -> 270
        else -> 0
    }
}
