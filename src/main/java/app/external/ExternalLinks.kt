package app.external

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.ui.WebAppController

object ExternalLinks {
    /** Opens [url] with the app the system picks; nothing happens when none can. */
    fun open(controller: WebAppController, url: String) {
        try {
            controller.activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            android.util.Log.w("ExternalLinks", "No app opens $url")
        }
    }
}
