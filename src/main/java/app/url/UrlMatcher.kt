package app.url

import app.config.EnvironmentConfig
import app.util.InAppPurchaseChecker

object UrlMatcher {
    /** Whether [url] is on one of [domains]: the host equals a domain or ends with "." + domain, or a pattern matches. */
    fun matches(domains: Collection<String>, url: String, options: EnvironmentConfig?): Boolean {
        val host = android.net.Uri.parse(url).host?.lowercase() ?: return false
        return domains.any { domain ->
            val d = domain.lowercase().trim()
            host == d || host.endsWith(".$d") || (d.contains('*') && InAppPurchaseChecker.matchesUrl(d, url, options))
        }
    }
}

/** Which urls the main web view may load. */
object UrlChecker {
    /** Web urls are loaded in the web view; other schemes are not. */
    fun isAllowedUrl(controller: app.ui.WebAppController, url: String): Boolean =
        url.startsWith("http://", ignoreCase = true) || url.startsWith("https://", ignoreCase = true)
}
