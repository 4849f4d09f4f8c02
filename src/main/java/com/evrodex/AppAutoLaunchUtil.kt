/*
 * Asks for the draw-over-other-apps permission through the controller's confirmation dialog and,
 * on Grant, opens the system settings screen for this package. Each Deny stores the count read
 * before the dialog plus one in the "auto_app_launch_cache" preferences. Once that count reaches
 * 2, no further prompt is shown; Grant leaves the count unchanged.
 */
package com.evrodex

import app.ui.WebAppController

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.annotation.Keep

@Keep
class AppAutoLaunchUtil(val controller: WebAppController) {
    val OVERLAY_PERMISSION_COUNT_CACHE_NAME = "OVERLAY_PERMISSION_COUNT"

    fun requestOverlayPermission() {
        try {
            var getSavedCount = controller.hostActivity.getSharedPreferences("auto_app_launch_cache", Context.MODE_PRIVATE).getInt(OVERLAY_PERMISSION_COUNT_CACHE_NAME, 0)
            // Counts 0 and 1 pass; no prompt appears if the permission is already held.
            if (!Settings.canDrawOverlays(controller.activity) && getSavedCount < 2) {
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:${controller.activity.packageName}")
                )
                controller.webViewClient.showConfirmationDialog("Permission required", "This app needs permission to display over other apps to launch automatically after your device restarts. This permission is safe and won't affect other apps.", "Grant", "Deny", onConfirm = {
                    controller.webViewClient.permissionLauncher.launch(intent)
                }, onDeny = {
                    controller.hostActivity.getSharedPreferences("auto_app_launch_cache", Context.MODE_PRIVATE).edit().putInt(OVERLAY_PERMISSION_COUNT_CACHE_NAME, getSavedCount+1).apply()
                })
            }
        } catch (e: Exception) {
            // Any exception during the check or dialog setup is only printed.
            e.printStackTrace()
        }
    }
}
