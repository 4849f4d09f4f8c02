package app.actions

import android.content.Intent
import app.ui.WebBridge

/** Opens the share sheet for [message] ([kind] tells the merged callers apart). */
class ShareTask(val kind: Int, val message: String?, val bridge: WebBridge) : Runnable {
    override fun run() {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, message)
        bridge.uiActivity.startActivity(Intent.createChooser(send, null))
    }
}
