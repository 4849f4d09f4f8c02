package app.results

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.WebAppController

/** Starts an activity for its result; [kind] tells the requests apart. */
class ResultContract(val kind: Int) : ActivityResultContract<Intent, ActivityResult>() {
    private val contract = ActivityResultContracts.StartActivityForResult()
    override fun createIntent(context: Context, input: Intent): Intent = contract.createIntent(context, input)
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult = contract.parseResult(resultCode, intent)
}

/** Keeps an activity result's intent until the main screen delivers it. */
class ResultCallback(val kind: Int, val controller: WebAppController) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val data = result.data ?: return
        val handler = controller.intentResultHandler ?: IntentResultHandler().also { controller.intentResultHandler = it }
        handler.pendingIntent = data
    }
}

/** A result intent waiting to be delivered once. */
class IntentResultHandler {
    var pendingIntent: Intent? = null
    var lastResult: String? = null

    fun parseResult(intent: Intent): String? = intent.dataString

    fun deliverResult(result: String?) {
        lastResult = result
    }
}
