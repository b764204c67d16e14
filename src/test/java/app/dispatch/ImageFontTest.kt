/*
 * Runs kind 11, which compresses the image in a V2 method call, and kind 99, which rebuilds a
 * loaded Typeface with the weight and style a b1 callback asks for. Images are real JPEGs made in
 * memory with an EXIF orientation, then decoded again to check size and format. NATIVE graphics
 * mode makes Robolectric really encode and decode pixels. Font tests cover a detached TextView,
 * set at once, and one attached to an activity, set only once the main looper runs.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.media.ExifInterface
import android.os.Looper
import android.widget.TextView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.io.File
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageFontTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    // A 200 x 100 JPEG, with the EXIF orientation given.
    private fun jpeg(orientation: Int): ByteArray {
        val out = ByteArrayOutputStream()
        Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out)
        // The JPEG goes through a temp file because saveAttributes writes back to the file
        // ExifInterface was opened on.
        val file = File.createTempFile("image", ".jpg")
        file.writeBytes(out.toByteArray())
        val exif = ExifInterface(file.path)
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation.toString())
        exif.saveAttributes()
        return file.readBytes().also { file.delete() }
    }

    private fun compress(image: ByteArray, correct: Boolean, format: Int): ByteArray? {
        // The list is read by position; the tests below expect 100 and 40 to act as minimum width
        // and height.
        val handler = V2.c_2(V2.MethodCall(listOf(image, 100, 40, 80, 0, correct, format, false, 1)))
        TaskRunnable(handler, 11, context).run()
        return handler.answers.single()
    }

    private fun size(bytes: ByteArray?) = BitmapFactory.decodeByteArray(bytes, 0, bytes!!.size).let { it.width to it.height }

    @Test fun imageIsScaledToCoverTheMinimumSizeInTheChosenFormat() {
        val png = compress(jpeg(ExifInterface.ORIENTATION_NORMAL), false, 1)!!
        // For 200 x 100 with minimums 100 and 40, scale = min(1, max(100/200, 40/100)) = 0.5,
        // giving 100 x 50, the smallest size that still covers both.
        assertEquals(100 to 50, size(png))
        // Bytes 1 to 3 of a PNG signature read "PNG", so format key 1 produced a PNG.
        assertEquals("PNG", String(png, 1, 3))
    }

    @Test fun exifRotationOf90SwapsWidthAndHeight() {
        // 100 x 200 is the 200 x 100 image turned a quarter without halving, so with this rotation
        // the encoder's scale must come out at 1.
        assertEquals(100 to 200, size(compress(jpeg(ExifInterface.ORIENTATION_ROTATE_90), true, 0)))
    }

    @Test fun unknownFormatAnswersNull() {
        // Key 2 is absent from the Y2 format map, and kind 11 answers null instead of throwing.
        assertNull(compress(jpeg(ExifInterface.ORIENTATION_NORMAL), false, 2))
    }

    /**
     * Weight 700 and style bits 2 go into the callback with a weak reference to the view; the
     * default typeface stands as the loaded font.
     */
    private fun loadFont(view: TextView, helper: m.P_2) = TaskRunnable(b1.g_2(700, 2, WeakReference(view), helper), 99, Typeface.DEFAULT).run()

    @Test fun fontIsRebuiltWithItsWeightAndSetOnADetachedViewAtOnce() {
        val view = TextView(context)
        val helper = m.P_2(true, Typeface.NORMAL)
        loadFont(view, helper)
        val typeface = helper.l!!
        assertEquals(700, typeface.weight)
        // Style bits 2 equal Typeface.ITALIC, so the rebuilt font is italic as well as weight 700.
        assertTrue(typeface.isItalic)
        assertSame(typeface, view.typeface)
    }

    @Test fun fontReachesAnAttachedViewWhenTheLooperRuns() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = TextView(activity)
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        val before = view.typeface
        loadFont(view, m.P_2(true, Typeface.NORMAL))
        // For a view attached to a window the typeface is set by a posted runnable, so nothing
        // changes until the looper is idled.
        assertSame(before, view.typeface)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(700, view.typeface.weight)
    }

    @Test fun helperNoLongerAcceptingKeepsNothing() {
        val view = TextView(context)
        val before = view.typeface
        val helper = m.P_2(false, Typeface.NORMAL)
        loadFont(view, helper)
        // With a helper built with false, l stays null and the view keeps its typeface.
        assertNull(helper.l)
        assertSame(before, view.typeface)
    }
}
