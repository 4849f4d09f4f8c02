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

internal class InitDataCoroutine(
    private val dataObject: WebAppController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!CommonMethodsUtil.livePreviewActivityVisibleState) {
            dataObject.webViewLoaded.value = true

            OtaUpdateState.otaUpdateConfig = AppConfigObject.loadOtaUpdateConfig(dataObject.activity)

            CoroutineScope(Dispatchers.IO + Job())

            if (!CommonMethodsUtil.livePreviewActivityVisibleState) {
                if (dataObject.toggleHelper == null) {
                    dataObject.toggleHelper = FeatureToggleHelper(dataObject.activity, dataObject)
                }
                if (dataObject.getAppConfig().toggleEnabled == true) {
                    dataObject.toggleHelper?.enable()
                } else {
                    dataObject.toggleHelper?.disable()
                }

                val passcode = dataObject.getAppConfig().passcode
                if (passcode?.settings != null) {
                    if (dataObject.passcodeState == null) dataObject.passcodeState = FeatureState()
                } else {
                    if (dataObject.getAppConfig().passcode?.settings == null) {
                        deletePasscodePrefs(dataObject.activity)
                    }
                }

                val bluetoothBeaconConfig = dataObject.getAppConfig().bluetoothBeaconConfig
                if (bluetoothBeaconConfig != null) {
                    val beaconList = dataObject.getAppConfig().bluetoothBeaconConfig?.beacons
                    if (beaconList != null) {
                        if (beaconList.size > 0) {
                            dataObject.beaconHandler = BeaconHandler(dataObject)
                        }
                    }
                }

                val isSilentPushEnabled = dataObject.getAppConfig().silentPush?.settings?.enabled
                if (isSilentPushEnabled == true) {
                    dataObject.silentPushState = FeatureState()
                }

                val isShowTopBottomBarsActive = dataObject.getAppConfig().topBottomBars?.settings
                if (isShowTopBottomBarsActive != null) {
                    dataObject.topBottomBarsState = FeatureState()
                }

                val isShowBottomMenuSelected = dataObject.getAppConfig().bottomMenuSelection?.items
                if (isShowBottomMenuSelected != null) {
                    if (isShowBottomMenuSelected.size > 0) {
                        dataObject.bottomMenuSelectionState = FeatureState()
                    }
                }

                val bottomMenuDataObject = dataObject.getAppConfig().bottomMenu
                if (bottomMenuDataObject != null) {
                    if ((bottomMenuDataObject.items?.size ?: 0) > 0) {
                        dataObject.bottomMenuState = MenuState()
                    }
                }

                val topMenuDataObject = dataObject.getAppConfig().topMenu
                if (topMenuDataObject != null) {
                    if ((topMenuDataObject.items?.size ?: 0) > 0) {
                        dataObject.topMenuState = FeatureState()
                    }
                }

                val liveTranslateConfig = dataObject.getAppConfig().liveTranslate
                if (liveTranslateConfig?.settings?.enabled == true) {
                    dataObject.liveTranslateState = FeatureState()
                }
            }
        }
    }
}
