/*
 * Runnable that in mode 0 starts printing the web page and in any other mode shows a completion
 * toast. Mode 0 makes sure the bridge has a PrintHelper and seeds the print attributes with the
 * media size it stores. It then wraps the web view's adapter in PrintAdapterWrapper with the same
 * bridge, so that finishing can save the chosen size and post a mode 1 PrintJob.
 */
package app.ui

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import android.widget.Toast

/** Runnable that opens the print UI for the web page (mode 0) or shows the completion toast. */
class PrintJob(
    val bridge: WebBridge,
    val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Force a white page background when printing.
                bridge.controller.getWebView()!!.loadUrl("javascript:(function() {var style = document.createElement('style');style.type = 'text/css';style.innerHTML = '@media print { body { background-color: #FFFFFF; } }';document.head.appendChild(style);})()")

                val printManager = bridge.activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
                // The helper is created once and kept on the bridge, so later jobs reuse the size
                // it saved.
                if (bridge.printHelper == null) {
                    bridge.printHelper = PrintHelper(bridge.uiActivity)
                }
                val printAttrs = PrintAttributes.Builder()
                    .setMediaSize(bridge.printHelper!!.getMediaSize(bridge.activity))
                    .build()
                val printAdapter = PrintAdapterWrapper(
                    bridge.controller.getWebView()!!.createPrintDocumentAdapter("WEBAPP_DOC Document"),
                    bridge,
                    0,
                )
                // The job name matches the document name given to the adapter.
                printManager.print("WEBAPP_DOC Document", printAdapter, printAttrs)
            }
            else -> {
                Toast.makeText(bridge.activity, "Print Completed", Toast.LENGTH_LONG).show()
            }
        }
    }
}
