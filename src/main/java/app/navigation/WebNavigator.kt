package app.navigation

import app.ui.WebAppController

/** Navigation inside the controller's web views. */
class WebNavigator(val controller: WebAppController)
