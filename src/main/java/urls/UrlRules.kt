package urls

import app.config.EnvironmentConfig
import app.ui.WebAppController
import app.ui.findMatchingRule
import com.evrodex.common_method_util.CommonMethodsUtil

object UrlRules {
    /** Pull to refresh is allowed when the config turns it on and no refresh rule excludes [url]. */
    @JvmStatic
    fun isRefreshAllowed(controller: WebAppController, url: String?): Boolean {
        if (!CommonMethodsUtil.getPullToRefreshEnabled()) return false
        val rules = controller.getAppConfig().pullToRefreshRules ?: return true
        if (url == null) return true
        return findMatchingRule(
            url,
            ArrayList(rules.excludedUrls.orEmpty()),
            ArrayList(rules.matchTypes.orEmpty().map { HashMap(it) }),
            controller.getAppConfig().urlMatchRules ?: EnvironmentConfig()
        ) == -1
    }
}
