package ota

import app.config.AppConfig

/** The config of the last over-the-air update, read at start. */
object OtaUpdateState {
    var otaUpdateConfig: AppConfig? = null
}
