package app.purchase

import app.ui.WebAppController

/** In-app purchases of the app. */
class InAppPurchaseUtil(val controller: WebAppController)

/** Whether the config turns purchases on. */
class PurchaseSettings(val controller: WebAppController) {
    fun isEnabled(): Boolean = controller.getAppConfig().purchases?.required == true
}
