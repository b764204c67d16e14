// Stand-in for a plugin's listener: i busy, c(value) its answer, d(uri) takes the Uri.
package q0

import android.net.Uri

class b_2 {
    var i = true
    var answer: Any? = null
    var uri: Uri? = null

    fun c(value: Any?) {
        answer = value
    }

    fun d(uri: Uri) {
        this.uri = uri
    }
}
