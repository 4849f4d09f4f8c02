package app.observers

import app.ui.WebAppController

/** Registers the controller's page-progress observer with its web view. */
class ControllerObserver(val controller: WebAppController)
