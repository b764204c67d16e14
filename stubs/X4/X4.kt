// Stand-in for a Flutter plugin's helper that gives the default shared preferences.
package X4

import android.content.Context
import android.preference.PreferenceManager

object x_2 {
    fun p(context: Context) = PreferenceManager.getDefaultSharedPreferences(context)
}
