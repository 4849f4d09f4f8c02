package app.browser

import app.config.EnvironmentConfig

object UrlMatcher {
    /** Whether [url] is on one of [helperUrls]' hosts; null when there is no list. */
    fun matches(url: String, helperUrls: List<String>?, options: EnvironmentConfig?): Boolean? =
        helperUrls?.let { app.url.UrlMatcher.matches(it, url, options) }
}
