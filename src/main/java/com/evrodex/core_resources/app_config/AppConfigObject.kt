package com.evrodex.core_resources.app_config

import android.content.Context
import app.config.AppConfig
import kotlinx.serialization.json.Json
import java.io.File

/** Loads the app config: the file in assets, or a config downloaded over the air. */
object AppConfigObject {
    const val CONFIG_ASSET = "app_config.json"
    const val OTA_CONFIG_FILE = "ota_app_config.json"

    private val json = Json { ignoreUnknownKeys = true }

    fun decode(text: String): AppConfig = json.decodeFromString(AppConfig.serializer(), text)

    fun load(context: Context): AppConfig =
        decode(context.assets.open(CONFIG_ASSET).bufferedReader().use { it.readText() })

    /** The config stored by an over-the-air update in the files directory, or null when none is. */
    fun loadOtaUpdateConfig(context: Context): AppConfig? {
        val file = File(context.filesDir, OTA_CONFIG_FILE)
        return if (file.exists()) decode(file.readText()) else null
    }
}
