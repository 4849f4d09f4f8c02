package app.ui

import android.bluetooth.BluetoothManager
import android.content.Context

/**
 * Function0 that stands in for several closures over the same [WebAppController].
 * The [invoke] body is selected by [switchId].
 */
internal class DataObjectThunk(
    private val switchId: Int,
    private val controller: WebAppController
) : Function0<Any?> {

    /**
     * Ids that no branch handles fall into the else branch, which does back-press handling,
     * instead of failing.
     */
    override fun invoke(): Any? {
        return when (switchId) {
            0 -> ScreenUtils(controller)

            1 -> {
                val bluetoothManager = controller.activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
                // The result can be null on devices without a Bluetooth adapter.
                bluetoothManager.adapter
            }

            2 -> {
                val connectHandler = controller.orufyConnectHandlerUtil
                if (connectHandler != null) {
                    connectHandler.showConversation(controller.activity)
                }
                Unit
            }

            3 -> {
                // Navigates back inside the WebView while it has history. Otherwise it only clears
                // the refresh and error state.
                if (controller.getWebView()?.canGoBack() == true) {
                    controller.getWebView()?.goBack()
                } else {
                    controller.jsInterfaceHolder.isRefreshing.value = false
                    controller.jsInterfaceHolder.errorVisible.value = false
                }
                Unit
            }

            4 -> Unit

            5 -> controller.getAppConfig()

            6 -> {
                JsBridge.attach(controller.jsBridgeHolder, controller)
                Unit
            }

            else -> {
                // onBackPressed implementation
                val previousEntry = controller.navController?.previousBackStackEntry
                // When there is no previous entry, including when navController itself is null,
                // the activity finishes. popBackStack() is still called afterwards.
                if (previousEntry == null) {
                    controller.activity.finish()
                }
                controller.navController?.popBackStack()
                Unit
            }
        }
    }
}
