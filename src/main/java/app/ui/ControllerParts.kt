package app.ui

import android.content.res.Configuration
import androidx.lifecycle.MutableLiveData
import org.json.JSONObject

/** Publishes the activity's configuration changes. */
class ConfigHolder {
    val configurationChanges: MutableLiveData<Configuration>? = MutableLiveData()
}

/** Takes the JSON messages that the page sends. */
fun interface JsonMessageHandler {
    fun handle(message: JSONObject)
}

/** A feature turned on by the config. */
class FeatureState

/** A menu turned on by the config. */
class MenuState

/** A pending notification permission request. */
class NotificationRequest

/** Per-controller screen helpers. */
class ScreenUtils(val controller: WebAppController)

/** Handles a page's own back action. */
class PageHandler

