// Stand-in for the image library's logger.
package com.bumptech.glide

import android.util.Log

object d_2 {
    fun v(message: String) {
        Log.i("ImageCompress", message)
    }
}
