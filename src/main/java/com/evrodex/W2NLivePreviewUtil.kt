package com.evrodex

import kotlinx.serialization.json.JsonObject as y_2

import app.ui.WebAppController

class W2NLivePreviewUtil(val dataObject: WebAppController) {

    /**
     * Always reports false.
     */
    fun livePreviewRemoved(): Boolean {
        return false
    }


    fun handlePreviewAndRequestId(previewId: String?, isFromFcm: Boolean = true) {
    }

    fun initLivePreviewWebSocketWithPreviewToken(previewId: String, requestId: String) {
    }

    fun handlePreviewDataAndInvoking(mergedJson: y_2, previewId: String?, isPreviewOnboardingShownInSession: Boolean = false) {
    }

    /**
     * Always returns null, whatever the inputs.
     */
    fun mergeJsonObjects(base: y_2, update: y_2): y_2? {
        return null
    }
}
