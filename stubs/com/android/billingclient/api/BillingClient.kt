// Stand-in for Google Play Billing (com.android.billingclient.api), which no registry here serves:
// a client that answers that nothing was bought. Only a test's own call to setPurchasedForTest
// marks a product bought.
package com.android.billingclient.api

import android.content.Context

class Purchase(val products: List<String>)

class BillingClient private constructor() {
    /** The purchases the user owns. */
    fun queryPurchases(): List<Purchase> = purchased.map { Purchase(listOf(it)) }

    class Builder(context: Context) {
        fun build(): BillingClient = BillingClient()
    }

    companion object {
        private val purchased = mutableSetOf<String>()

        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder(context)

        /** Tests only: marks [product] bought. */
        fun setPurchasedForTest(product: String) {
            purchased += product
        }
    }
}
