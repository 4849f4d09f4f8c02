package notifications

import android.Manifest
import android.os.Build
import androidx.core.app.ActivityCompat
import app.ui.WebAppController

object NotificationPermission {
    /** Asks for the notification permission where the system has one to ask for (API 33+). */
    @JvmStatic
    fun request(controller: WebAppController) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(
                controller.activity,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                controller.requestCodeNotification
            )
        }
    }
}
