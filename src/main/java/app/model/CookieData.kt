package app.model

import kotlinx.serialization.Serializable

/** Cookies that the page reports: name to value. */
@Serializable
class CookieData(val cookies: Map<String, String> = emptyMap())
