package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.FileProvider
import java.io.File

/**
 * The page's file chooser: its callback, the sheet's options, and the capture, permission and
 * picker launchers (registered while the activity is created, as the controller is).
 */
class FileChooserHelper(val controller: WebAppController) {
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    val imageOption: MutableState<Boolean> = mutableStateOf(false)
    val videoOption: MutableState<Boolean> = mutableStateOf(false)
    val audioOption: MutableState<Boolean> = mutableStateOf(false)

    /** The picker's type: all files of one kind (image, video ...) when the page accepts only that kind, else any file. */
    var pickerType = "*/*"

    private val activity = controller.hostActivity
    val mediaCaptureLauncher: ActivityResultLauncher<String> = activity.registerForActivityResult(CaptureContract(), ::deliver)
    val audioCaptureLauncher: ActivityResultLauncher<String> = mediaCaptureLauncher
    val filePickerLauncher: ActivityResultLauncher<String> = activity.registerForActivityResult(ActivityResultContracts.GetContent(), ::deliver)

    /** Granted: the sheet opens again, so the option can be chosen with the permission; denied: the chooser ends. */
    private val onPermission: (Boolean) -> Unit = { granted -> if (granted) controller.bottomSheetVisible.value = true else deliver(null) }
    val cameraPermissionLauncher: ActivityResultLauncher<String> = activity.registerForActivityResult(ActivityResultContracts.RequestPermission(), onPermission)
    val audioPermissionLauncher: ActivityResultLauncher<String>? = activity.registerForActivityResult(ActivityResultContracts.RequestPermission(), onPermission)

    /** Keeps the page's [callback] (ending an earlier one unanswered) and opens the sheet with the options its accept types allow. */
    fun open(callback: ValueCallback<Array<Uri>>, params: WebChromeClient.FileChooserParams?) {
        deliver(null)
        // One-shot: whoever answers first (a launcher, a cancel) clears it, and a second answer is dropped.
        filePathCallback = object : ValueCallback<Array<Uri>> {
            var answered = false
            override fun onReceiveValue(value: Array<Uri>?) {
                if (answered) return
                answered = true
                if (filePathCallback === this) filePathCallback = null
                callback.onReceiveValue(value)
            }
        }
        val types = params?.acceptTypes.orEmpty().flatMap { it.split(',') }.map { it.trim().lowercase() }.filter { it.isNotEmpty() }
        val any = types.isEmpty() || "*/*" in types
        imageOption.value = any || types.any { it.startsWith("image/") }
        videoOption.value = any || types.any { it.startsWith("video/") }
        audioOption.value = any || types.any { it.startsWith("audio/") }
        pickerType = types.map { it.substringBefore('/', "") }.distinct().singleOrNull()?.takeIf { it.isNotEmpty() }?.let { "$it/*" } ?: "*/*"
        controller.bottomSheetVisible.value = true
    }

    /** Hands [uri] (null: nothing chosen) to the page's callback, once. */
    fun deliver(uri: Uri?) {
        filePathCallback?.onReceiveValue(uri?.let { arrayOf(it) })
    }

    /** "image" and "video" capture into a file of the app's cache; "audio" records with the device's recorder. */
    class CaptureContract : ActivityResultContract<String, Uri?>() {
        private var output: Uri? = null

        override fun createIntent(context: Context, input: String): Intent {
            if (input == "audio") return Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION).also { output = null }
            val dir = File(context.cacheDir, "captures").apply { mkdirs() }
            val file = File(dir, "capture_${System.currentTimeMillis()}" + if (input == "video") ".mp4" else ".jpg")
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file).also { output = it }
            return if (input == "video") ActivityResultContracts.CaptureVideo().createIntent(context, uri)
            else ActivityResultContracts.TakePicture().createIntent(context, uri)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
            if (resultCode != Activity.RESULT_OK) null else output ?: intent?.data
    }
}
