/*
 * Forwards print layout and write calls to a wrapped adapter while remembering the media size
 * reported after the first layout, then on finish saves that size through the owner's print helper
 * and posts a follow-up runnable on the UI thread. The owner is cast to WebBridge when mode is 0
 * and to PrintSessionHost otherwise, so mode and owner type must match. A size is stored only if a
 * second layout happens before finish.
 */
package app.ui

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter

/** Wraps a [PrintDocumentAdapter] and stores the media size picked after the first layout. */
class PrintAdapterWrapper(
    private val delegate: PrintDocumentAdapter,
    private val owner: Any,
    private val mode: Int,
) : PrintDocumentAdapter() {
    /**
     * The first onLayout carries the attributes the job was opened with, so it is skipped and only
     * later layouts count as a choice.
     */
    private var firstLayout = true
    /**
     * Stays null until a later layout reports a media size; onFinish saves nothing while it is
     * null.
     */
    private var mediaSize: PrintAttributes.MediaSize? = null

    override fun onFinish() {
        when (mode) {
            0 -> {
                val bridge = owner as WebBridge
                super.onFinish()
                delegate.onFinish()
                // In mode 0 the helper is set, because PrintJob creates it before building this
                // wrapper.
                mediaSize?.let { bridge.printHelper!!.setMediaSize(bridge.activity, it) }
                // A mode 1 PrintJob shows the completion toast.
                bridge.uiActivity.runOnUiThread(PrintJob(bridge, 1))
            }
            else -> {
                val body = owner as PrintSessionHost
                super.onFinish()
                delegate.onFinish()
                mediaSize?.let { body.printHelper!!.setMediaSize(body.activity, it) }
                body.uiActivity.runOnUiThread(HostCallback(body, 18))
            }
        }
    }

    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttr: PrintAttributes,
        cancellationSignal: CancellationSignal?,
        layoutResultCallback: LayoutResultCallback?,
        extras: Bundle?,
    ) {
        when (mode) {
            0 -> {
                // Example: the dialog opens and layout one is skipped; a switch to A5 triggers
                // layout two, which stores A5; finish then saves A5.
                if (firstLayout) {
                    firstLayout = false
                } else {
                    newAttr.mediaSize?.let { mediaSize = it }
                }
                delegate.onLayout(oldAttributes, newAttr, cancellationSignal, layoutResultCallback, extras)
            }
            else -> {
                if (firstLayout) {
                    firstLayout = false
                } else {
                    newAttr.mediaSize?.let { mediaSize = it }
                }
                delegate.onLayout(oldAttributes, newAttr, cancellationSignal, layoutResultCallback, extras)
            }
        }
    }

    override fun onWrite(
        pages: Array<out PageRange>?,
        destination: ParcelFileDescriptor?,
        cancellationSignal: CancellationSignal?,
        writeResultCallback: WriteResultCallback?,
    ) {
        // Writing passes straight through, so only layout and finish add behaviour.
        when (mode) {
            0 -> delegate.onWrite(pages, destination, cancellationSignal, writeResultCallback)
            else -> delegate.onWrite(pages, destination, cancellationSignal, writeResultCallback)
        }
    }
}
