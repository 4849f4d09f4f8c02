package notifications

import android.os.Build
import androidx.core.app.ActivityCompat
import app.ui.WebAppController

object NotificationPermission {
    /** Asks for the notification permission where the system has one to ask for (API 33+). */
    @JvmStatic
    fun request(controller: WebAppController) {
        if (Build.VERSION.SDK_INT >= 33) {
            ActivityCompat.requestPermissions(
                controller.activity,
                arrayOf("android.permission.POST_NOTIFICATIONS"),
                controller.requestCodeNotification
            )
        }
    }
}
