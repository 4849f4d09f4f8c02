/*
 * Sets up controller feature state from the app config, and skips everything while the live
 * preview activity is marked visible. Otherwise it marks the WebView as loaded and loads the OTA
 * update config into OtaUpdateState. Then it creates state objects on the controller for each
 * config section that is present, non-empty or enabled: the feature toggle helper, passcode,
 * beacons, silent push, top and bottom bars, the bottom menu selection, the top and bottom menus,
 * and live translate. Missing sections leave the matching controller fields as they were. The one
 * exception is passcode, whose stored prefs are deleted.
 */
package app.mainscreen

import app.ui.FeatureState
import app.ui.MenuState
import app.ui.deletePasscodePrefs
import app.ui.WebAppController
import com.evrodex.common_method_util.CommonMethodsUtil
import com.evrodex.core_resources.app_config.AppConfigObject
import feature.FeatureToggleHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import ota.OtaUpdateState
import unnamed.BeaconHandler

/**
 * Implementing suspend (CoroutineScope) -> Unit lets an instance be passed wherever a suspend
 * block taking a scope is expected.
 */
internal class InitDataCoroutine(
    private val controller: WebAppController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The same flag is checked again after the OTA config load, so a preview that becomes
        // visible in between skips the feature setup.
        if (!CommonMethodsUtil.livePreviewActivityVisibleState) {
            controller.webViewLoaded.value = true

            OtaUpdateState.otaUpdateConfig = AppConfigObject.loadOtaUpdateConfig(controller.activity)

            CoroutineScope(Dispatchers.IO + Job())

            if (!CommonMethodsUtil.livePreviewActivityVisibleState) {
                // The helper is created only once and then reused. Enable or disable is applied on
                // every run, and a null toggleEnabled counts as disabled.
                if (controller.toggleHelper == null) {
                    controller.toggleHelper = FeatureToggleHelper(controller.activity, controller)
                }
                if (controller.getAppConfig().toggleEnabled == true) {
                    controller.toggleHelper?.enable()
                } else {
                    controller.toggleHelper?.disable()
                }

                val passcode = controller.getAppConfig().passcode
                if (passcode?.settings != null) {
                    // An existing passcode state is kept rather than replaced.
                    if (controller.passcodeState == null) controller.passcodeState = FeatureState()
                } else {
                    if (controller.getAppConfig().passcode?.settings == null) {
                        deletePasscodePrefs(controller.activity)
                    }
                }

                val bluetoothBeaconConfig = controller.getAppConfig().bluetoothBeaconConfig
                if (bluetoothBeaconConfig != null) {
                    val beaconList = controller.getAppConfig().bluetoothBeaconConfig?.beacons
                    if (beaconList != null) {
                        // An empty beacon list creates no handler, just like a missing beacon
                        // config.
                        if (beaconList.size > 0) {
                            controller.beaconHandler = BeaconHandler(controller)
                        }
                    }
                }

                val isSilentPushEnabled = controller.getAppConfig().silentPush?.settings?.enabled
                if (isSilentPushEnabled == true) {
                    controller.silentPushState = FeatureState()
                }

                val isShowTopBottomBarsActive = controller.getAppConfig().topBottomBars?.settings
                if (isShowTopBottomBarsActive != null) {
                    controller.topBottomBarsState = FeatureState()
                }

                val isShowBottomMenuSelected = controller.getAppConfig().bottomMenuSelection?.items
                if (isShowBottomMenuSelected != null) {
                    if (isShowBottomMenuSelected.size > 0) {
                        controller.bottomMenuSelectionState = FeatureState()
                    }
                }

                val bottomMenuDataObject = controller.getAppConfig().bottomMenu
                if (bottomMenuDataObject != null) {
                    // A null items list counts as size 0, so a bottom menu with no items gets no
                    // state. This menu uses MenuState, while the top menu below uses FeatureState.
                    if ((bottomMenuDataObject.items?.size ?: 0) > 0) {
                        controller.bottomMenuState = MenuState()
                    }
                }

                val topMenuDataObject = controller.getAppConfig().topMenu
                if (topMenuDataObject != null) {
                    if ((topMenuDataObject.items?.size ?: 0) > 0) {
                        controller.topMenuState = FeatureState()
                    }
                }

                val liveTranslateConfig = controller.getAppConfig().liveTranslate
                // Only an explicit true enables live translate. A null or false value leaves the
                // state as it was.
                if (liveTranslateConfig?.settings?.enabled == true) {
                    controller.liveTranslateState = FeatureState()
                }
            }
        }
    }
}
