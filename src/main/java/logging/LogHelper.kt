/*
 * Logs the message, then, when an exception is given, its stack trace as a second error entry.
 */
package logging

import android.util.Log

object LogHelper  {

    fun logError(tag: String, msg: String, exception: ReflectiveOperationException?) {
        Log.e(tag, msg)
        exception?.let {
            Log.e(tag, Log.getStackTraceString(it))
        }

    }
}
