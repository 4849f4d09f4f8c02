/*
 * Live-preview entry points tied to a WebAppController; livePreviewRemoved returns false,
 * mergeJsonObjects returns null, and the other methods return without effect.
 */
package com.evrodex

import kotlinx.serialization.json.JsonObject

import app.ui.WebAppController

class W2NLivePreviewUtil(val controller: WebAppController) {

    fun livePreviewRemoved(): Boolean {
        return false
    }


    fun handlePreviewAndRequestId(previewId: String?, isFromFcm: Boolean = true) {
    }

    fun initLivePreviewWebSocketWithPreviewToken(previewId: String, requestId: String) {
    }

    fun handlePreviewDataAndInvoking(mergedJson: JsonObject, previewId: String?, isPreviewOnboardingShownInSession: Boolean = false) {
    }

    fun mergeJsonObjects(base: JsonObject, update: JsonObject): JsonObject? {
        return null
    }
}
