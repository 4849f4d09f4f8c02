/*
 * Forwards verbose messages to Android's Log.v under the given tag.
 */
package app.logging

import android.util.Log

object AppLog {
    fun v(tag: String, message: String) {
        Log.v(tag, message)
    }
}
