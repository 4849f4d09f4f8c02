/*
 * Dispatches on methodId: 0 treats the argument as a url and may open it externally through the
 * held WebAppController, and any other id forwards a Configuration to the holder's
 * ScreenConfigHandler when one is set.
 */
package app.ui

import android.content.res.Configuration
import app.display.ScreenConfigHandler
import app.external.ExternalLinks
import app.host.ControllerHolder
import app.setup.UrlPolicy

class ConfigChangeCallback(val receiver: ControllerHolder, val methodId: Int) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (methodId) {
            0 -> {
                val url = param as String
                val webViewController = receiver.controller as WebAppController
                if (UrlPolicy.shouldOpenExternally(webViewController, url)) {
                    if (webViewController.webChromeHelper.isEnabled()) {
                        ExternalLinks.open(webViewController, url)
                    }
                }
            }
            else -> {
                val config = param as Configuration?
                val callback = receiver.configHandler as ScreenConfigHandler?
                if (callback != null) {
                    // The config!! check throws if a null Configuration arrives while a handler is
                    // present.
                    callback.configurationListener.onConfigurationChanged(config!!)
                }
            }
        }
    }
}
