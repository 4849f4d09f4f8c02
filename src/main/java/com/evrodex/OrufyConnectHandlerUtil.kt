package com.evrodex

import android.app.Activity
import android.util.Log

/** Support chat; no chat service is linked into this build, so showing it only logs. */
class OrufyConnectHandlerUtil {
    fun showConversation(activity: Activity) {
        Log.i("OrufyConnect", "Support chat is not available in this build")
    }
}
