package app.purchase

import app.ui.WebAppController
import com.android.billingclient.api.BillingClient

/** In-app purchases of the app, asked of Play Billing. */
class InAppPurchaseUtil(val controller: WebAppController) {
    private val billingClient = BillingClient.newBuilder(controller.activity).build()

    /** Whether one of the config's products (any product when none is named) was bought. */
    fun isPaid(): Boolean {
        val products = controller.getAppConfig().purchases?.products
        return billingClient.queryPurchases().any { p -> products.isNullOrEmpty() || p.products.any { it in products } }
    }
}

/** Whether the config turns purchases on. */
class PurchaseSettings(val controller: WebAppController) {
    fun isEnabled(): Boolean = controller.getAppConfig().purchases?.required == true
}
