// Stand-in for the image compression plugin's encoder of one format.
package Z2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import java.io.OutputStream

class a_2(val format: Bitmap.CompressFormat) {
    // Decodes, scales down so that the image still covers the minimum size, rotates and writes in this format.
    fun b(context: Context, bytes: ByteArray, out: OutputStream, minWidth: Int, minHeight: Int, quality: Int,
          rotate: Int, keepExif: Boolean, inSampleSize: Int) {
        val options = BitmapFactory.Options()
        options.inSampleSize = inSampleSize
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        val scale = minOf(1f, maxOf(minWidth.toFloat() / bitmap.width, minHeight.toFloat() / bitmap.height))
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        matrix.postRotate(rotate.toFloat())
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true).compress(format, quality, out)
    }
}
