package app.web

import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.ui.DataObjectCallback
import app.ui.WebAppController

/** Watches the connection and the page load of the controller's web view. */
class ChromeHelper(val controller: WebAppController) {
    var isRegistered = false
    var url: String? by mutableStateOf(null)
    private var loading = false

    private val connectivity get() = controller.activity.getSystemService(ConnectivityManager::class.java)

    @Suppress("DEPRECATION")
    fun isConnected(): Boolean = connectivity?.activeNetworkInfo?.isConnected == true

    /** Links may open outside the app only while there is a connection to open them with. */
    fun isEnabled(): Boolean = isConnected()

    fun isLoading(): Boolean = loading

    fun setLoading(value: Boolean) {
        loading = value
    }

    /** Routes to the no-connection screen when the connection goes, and back when it returns. */
    fun register() {
        isRegistered = true
        val main = Handler(Looper.getMainLooper())
        connectivity?.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                main.post { DataObjectCallback(14, controller).invoke(null) }
            }

            override fun onLost(network: Network) {
                main.post { DataObjectCallback(14, controller).invoke(null) }
            }
        })
    }
}

/** Location requests of the page. */
class LocationHelper

/** Downloads started by the page. */
class WebDownloadListener
