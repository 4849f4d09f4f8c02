package com.evrodex.common_method_util

import app.ui.WebAppController

object CommonMethodsUtil {
    /**
     * Process-wide state. The main controller comes from initMainScreen and the preview one from
     * setTempMainScreenObject.
     */
    var dataObject: WebAppController? = null
    var tempMainScreenObjects: WebAppController? = null

    var livePreviewActivityVisibleState: Boolean = false
    var livePreviewOnboardingShownInSession: Boolean = false

    val tempMainScreenObject: WebAppController?
        get() = tempMainScreenObjects

    fun updateLivePreviewActivityVisibleState(isVisible: Boolean) {
        livePreviewActivityVisibleState = isVisible
        // Showing the preview starts a new session, so the onboarding flag resets. Hiding leaves
        // it unchanged.
        if (isVisible) {
            livePreviewOnboardingShownInSession = false
        }
    }

    fun initMainScreen(dataObjects: WebAppController) {
        this.dataObject = dataObjects
    }

    fun setTempMainScreenObject(dataObjects: WebAppController) {
        this.tempMainScreenObjects = dataObjects
    }



    // While the live preview is visible, its temporary config is read instead of the main one.
    fun getFullScreenCheck(): Boolean {
        return if (livePreviewActivityVisibleState) {
            // A null controller or config reads as false, with no fallback to the other
            // controller.
            tempMainScreenObjects?.getAppConfig()?.fullScreen ?: false
        } else {
            dataObject?.getAppConfig()?.fullScreen ?: false
        }
    }

    /**
     * Both colour getters fall back to white when the selected controller or its config is null.
     */
    fun getStatusBarColor(): String {
        return if (livePreviewActivityVisibleState) {
            tempMainScreenObjects?.getAppConfig()?.statusBarColor ?: "#FFFFFF"
        } else {
            dataObject?.getAppConfig()?.statusBarColor ?: "#FFFFFF"
        }
    }

    fun getNavigationBarColor(): String {
        return if (livePreviewActivityVisibleState) {
            tempMainScreenObjects?.getAppConfig()?.navigationBarColor ?: "#FFFFFF"
        } else {
            dataObject?.getAppConfig()?.navigationBarColor ?: "#FFFFFF"
        }
    }





    fun getPullToRefreshEnabled(): Boolean {
        return if (livePreviewActivityVisibleState) {
            tempMainScreenObjects?.getAppConfig()?.pullToRefresh ?: false
        } else {
            dataObject?.getAppConfig()?.pullToRefresh ?: false
        }
    }



}
