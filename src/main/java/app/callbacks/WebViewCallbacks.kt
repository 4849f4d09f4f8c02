package app.callbacks

import app.ui.WebAppController

/** Callbacks of the controller's web views. */
class WebViewCallbacks(val controller: WebAppController)
