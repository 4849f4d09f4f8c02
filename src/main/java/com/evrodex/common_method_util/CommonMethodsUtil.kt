/*
 * Process-wide holder of two controllers, the main screen's and a temporary one for the live
 * preview, plus two preview flags. Each getter reads from tempController's config while
 * livePreviewActivityVisibleState is true and from controller's config otherwise. If the chosen
 * controller or its config is null, the getter falls back to false or "#FFFFFF" and does not try
 * the other controller. Both setters must run before their controllers' values are seen.
 */
package com.evrodex.common_method_util

import app.ui.WebAppController

object CommonMethodsUtil {
    var controller: WebAppController? = null
    var tempController: WebAppController? = null

    var livePreviewActivityVisibleState: Boolean = false
    var livePreviewOnboardingShownInSession: Boolean = false

    /**
     * Returns the same reference as tempController.
     */
    val tempMainScreenObject: WebAppController?
        get() = tempController

    /**
     * Becoming visible clears the onboarding flag, so onboarding counts afresh for each visible
     * session; becoming hidden leaves the flag as it is.
     */
    fun updateLivePreviewActivityVisibleState(isVisible: Boolean) {
        livePreviewActivityVisibleState = isVisible
        if (isVisible) {
            livePreviewOnboardingShownInSession = false
        }
    }

    fun initMainScreen(controller: WebAppController) {
        this.controller = controller
    }

    fun setTempMainScreenObject(controller: WebAppController) {
        this.tempController = controller
    }



    // While the live preview is visible, its temporary config is read instead of the main one.
    fun getFullScreenCheck(): Boolean {
        return if (livePreviewActivityVisibleState) {
            tempController?.getAppConfig()?.fullScreen ?: false
        } else {
            controller?.getAppConfig()?.fullScreen ?: false
        }
    }

    /**
     * The colour string is returned exactly as stored in the config; only a missing controller or
     * config gives white.
     */
    fun getStatusBarColor(): String {
        return if (livePreviewActivityVisibleState) {
            tempController?.getAppConfig()?.statusBarColor ?: "#FFFFFF"
        } else {
            controller?.getAppConfig()?.statusBarColor ?: "#FFFFFF"
        }
    }

    fun getNavigationBarColor(): String {
        return if (livePreviewActivityVisibleState) {
            tempController?.getAppConfig()?.navigationBarColor ?: "#FFFFFF"
        } else {
            controller?.getAppConfig()?.navigationBarColor ?: "#FFFFFF"
        }
    }





    fun getPullToRefreshEnabled(): Boolean {
        return if (livePreviewActivityVisibleState) {
            tempController?.getAppConfig()?.pullToRefresh ?: false
        } else {
            controller?.getAppConfig()?.pullToRefresh ?: false
        }
    }



}
