package app.mainscreen

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import app.config.BackgroundSettings
import app.fonts.FontIconUtil
import coil.compose.rememberAsyncImagePainter
import app.ui.WebAppController
import app.util.InAppPurchaseChecker
import com.reelraffle.competitions.R
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/** The configured splash: a Lottie animation, a video, or an image (the default). */
@Composable
internal fun SplashContent(controller: WebAppController) {
    val splash = controller.getAppConfig().splashScreen
    when (splash?.type) {
        "LOTTIE" -> SplashAnimation(controller)
        "VIDEO" -> VideoBackground(splash.videoUrl, controller, splash.overlayOpacity ?: 0f, false)
        else -> {
            // A splash image shipped in assets ("splash.png", ".jpg", ...) shows instead of the fallback drawable.
            val asset = remember { FontIconUtil.findImageAsset(controller.activity, "splash") }
            if (asset == null) SplashImage(controller, R.drawable.splash_fallback, Modifier.fillMaxSize())
            else {
                LaunchedEffect(true) { SplashImageEffect(controller) }
                Image(rememberAsyncImagePainter("file:///android_asset/$asset"), null, Modifier.fillMaxSize())
            }
        }
    }
}

/** The bars take the splash colour (or the config's own bar colours), again after each configuration change. */
@Composable
internal fun SplashBars(controller: WebAppController, color: String) {
    if (controller.getAppConfig().useCustomBarColors == true) {
        LaunchedEffect(color) { SystemBarsColorTask(controller, color).run() }
    } else {
        DisposableEffect(color) { SystemBarsColorEffect(controller, color, 0).invoke(this) as DisposableEffectResult }
    }
}

internal fun setStateValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

@Composable
private fun Page(vararg lines: String, content: @Composable () -> Unit = {}) {
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        lines.forEach { Text(it) }
        content()
    }
}

/** The update sheet over the splash; once it is gone, the start routing goes on past it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun UpdateScreen(controller: WebAppController) {
    val settings = controller.getAppConfig().inAppUpdate?.settings ?: BackgroundSettings()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val visible = remember { mutableStateOf(true) }
    val scope = rememberCoroutineScope()
    LaunchedEffect(Unit) { ScreenLoadTask(sheetState).run() }
    if (!visible.value) {
        LaunchedEffect(Unit) { routeToStartScreen(controller) }
        return
    }
    // An update that is no longer available (installed meanwhile) takes the sheet away.
    if (!controller.appUpdate.updateAvailable.value) LaunchedEffect(Unit, block = sheetState.viewStateCoroutine(controller, visible))
    ModalBottomSheet(onDismissRequest = { scope.launch { ResumeTask(sheetState, controller, visible).run() } }, sheetState = sheetState) {
        Column(Modifier.fillMaxWidth().padding(24.dp)) {
            Text("A new version of the app is available.")
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton({ scope.launch { PauseTask(sheetState, controller, visible).run() } }) {
                    (UpdateDialogButtons(1, settings) as @Composable RowScope.() -> Unit)()
                }
                TextButton({
                    openStore(controller.activity)
                    scope.launch { RefreshTask(sheetState, controller, visible).run() }
                }) { (UpdateDialogButtons(0, settings) as @Composable RowScope.() -> Unit)() }
            }
        }
    }
}

private fun openStore(context: Context) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
    try {
        context.startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

private val PASSCODE = stringPreferencesKey("passcode")

/**
 * Runs [use] on the passcode's preferences file, the one that deletePasscodePrefs clears. The store
 * is open for that use only, so a cleared file is read anew.
 */
private fun <T> passcodeStore(context: Context, use: suspend (DataStore<Preferences>) -> T): T = runBlocking {
    val job = Job()
    try {
        use(PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + job)) { File(context.filesDir, "datastore/passcode_app_prefs.preferences_pb") })
    } finally {
        job.cancelAndJoin()
    }
}

/** Sets the app's passcode the first time, then asks for it; the start routing goes on once it matches. */
@Composable
internal fun PasscodeScreen(controller: WebAppController) {
    val context = controller.activity
    val stored = remember { passcodeStore(context) { it.data.first()[PASSCODE] } }
    val entered = remember { mutableStateOf("") }
    val wrong = remember { mutableStateOf(false) }
    Page(if (stored == null) "Choose a passcode" else "Enter passcode") {
        if (wrong.value) Text("Wrong passcode")
        OutlinedTextField(entered.value, { entered.value = it }, visualTransformation = PasswordVisualTransformation())
        Button({
            if (stored == null && entered.value.length >= 4) passcodeStore(context) { store -> store.edit { it[PASSCODE] = entered.value } }
            wrong.value = stored != null && stored != entered.value || stored == null && entered.value.length < 4
            if (!wrong.value) routeToStartScreen(controller)
        }) { Text("Continue") }
    }
}

/**
 * Shown when routing stored its showing (see routeToStartScreen). Continuing goes on past it, through
 * the purchase gate, to the main screen (routing again would show it again when it always shows).
 */
@Composable
internal fun OnboardingScreen(controller: WebAppController) {
    Page("Welcome", "Everything of the site, in one app.") {
        Button({
            if (!InAppPurchaseChecker.isInAppPurchaseEnabled(controller)) {
                if (controller.getAppConfig().runOnMainScreenOpen == true) onMainScreenOpened(controller)
                controller.navController?.navigate("mainScreen")
            }
        }) { Text("Get started") }
    }
}

/** A build for a test environment that has passed its date ends here. */
@Composable
internal fun EnvErrorScreen(controller: WebAppController) {
    val info = controller.getAppConfig().environmentInfo
    Page("This app version has expired", "The ${info?.environment?.name?.lowercase() ?: ""} build ran until ${info?.expiresAt?.take(10) ?: ""}.")
}
