// Stand-in for the downloader plugin's worker: a_5 its context, i its background channel, shared z lock and B engine.
package vn.hunghd.flutterdownloader

import android.content.Context
import android.util.Log

class DownloadWorker(val a_5: Context) {
    var i: s4.p_2? = null

    fun u(message: String) {
        Log.e("DownloadWorker", message)
    }

    companion object {
        @JvmField val z = Any()
        @JvmField var B: k4.c_2? = null
    }
}
