package app.ui

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import android.widget.Toast
import com.evrodex.MainActivity

/** Keeps the paper size chosen in the print dialog, so the next print job preselects it. */
class PrintHelper(val activity: MainActivity) {
    fun getMediaSize(context: Context): PrintAttributes.MediaSize {
        val id = prefs(context).getString(KEY, null)
        return PrintAttributes.MediaSize.getAllPredefinedSizes().firstOrNull { it.id == id }
            ?: PrintAttributes.MediaSize.ISO_A4
    }

    fun setMediaSize(context: Context, mediaSize: PrintAttributes.MediaSize) {
        prefs(context).edit().putString(KEY, mediaSize.id).apply()
    }

    private fun prefs(context: Context) = context.getSharedPreferences("print_settings", Context.MODE_PRIVATE)

    companion object {
        const val KEY = "media_size"
    }
}

/** Runs on the UI thread for a [PrintSessionHost]: kind 18 shows the completion toast, others open the print UI. */
class HostCallback(val host: PrintSessionHost, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 18) {
            Toast.makeText(host.activity, "Print Completed", Toast.LENGTH_LONG).show()
            return
        }
        val webView = host.controller.getWebView()!!
        val printManager = host.activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
        if (host.printHelper == null) host.printHelper = PrintHelper(host.uiActivity)
        val printAttrs = PrintAttributes.Builder().setMediaSize(host.printHelper!!.getMediaSize(host.activity)).build()
        val adapter = PrintAdapterWrapper(webView.createPrintDocumentAdapter("WEBAPP_DOC Document"), host, 1)
        printManager.print("WEBAPP_DOC Document", adapter, printAttrs)
    }
}
