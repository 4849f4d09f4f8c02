package app.util

import app.config.EnvironmentConfig
import app.ui.WebAppController

object InAppPurchaseChecker {
    /** Whether the config requires a purchase before the main screen, and it was not made yet. */
    fun isInAppPurchaseEnabled(controller: WebAppController): Boolean =
        controller.purchaseSettings.isEnabled() && !controller.inAppPurchaseUtil.isPaid()

    /** Whether [url] matches [pattern]: "*" matches any run of characters, anything else literally. */
    fun matchesUrl(pattern: String, url: String, options: EnvironmentConfig?): Boolean {
        val regex = pattern.split("*").joinToString(".*") { Regex.escape(it) }
        return Regex(regex, RegexOption.IGNORE_CASE).matches(url)
    }
}
