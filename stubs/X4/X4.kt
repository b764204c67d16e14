// Stand-in for a Flutter plugin's helpers: an array as a list, the default shared preferences.
package X4

import android.content.Context
import android.preference.PreferenceManager

object k_2 {
    fun R(array: Array<Any?>): List<Any?> = array.asList()
}

object x_2 {
    fun p(context: Context) = PreferenceManager.getDefaultSharedPreferences(context)
}
