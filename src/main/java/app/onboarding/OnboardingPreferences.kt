package app.onboarding

import android.content.Context
import android.content.SharedPreferences
import android.text.format.DateUtils

/**
 * What was stored the last time onboarding showed: the config's version, the app's version code,
 * whether it shows on an app update, and the day (days since the epoch).
 */
class OnboardingPreferences(private val context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("onboarding_prefs", Context.MODE_PRIVATE)

    @Suppress("DEPRECATION")
    fun currentVersionCode(): Int = context.packageManager.getPackageInfo(context.packageName, 0).versionCode

    /**
     * True when onboarding never showed, when the config's [version] changed, after an app update
     * when that was asked for, or when [showInterval] days have passed since it last showed.
     */
    fun shouldShowAgain(showInterval: Int?, version: Int?): Boolean {
        if (!preferences.contains("lastShowTimeStamp")) return true
        if ((version ?: 1) != preferences.getInt("version", 1)) return true
        if (preferences.getBoolean("showOnAppUpdate", false) && preferences.getInt("versionCode", 0) != currentVersionCode()) return true
        val today = (System.currentTimeMillis() / DateUtils.DAY_IN_MILLIS).toInt()
        return showInterval != null && showInterval > 0 && today - preferences.getInt("lastShowTimeStamp", today) >= showInterval
    }
}
