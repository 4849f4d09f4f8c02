package app.browser

object UrlMatcher {
    fun matches(url: String, urls: List<String>, options: app.config.EnvironmentConfig?): Boolean? = app.url.UrlMatcher.matches(urls, url, options)
}
