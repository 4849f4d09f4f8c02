/*
 * UiCallbackLambda is one function object that runs one of twelve numbered branches or a fallback,
 * chosen by the kind fixed at construction. Each branch casts first, second and third to the types
 * it needs and takes its per-call input from the invoke argument. Branches 6, 7, 8, 10 and 11
 * return an object built from the same observer, owner or entry they just registered, so both
 * sides hold the same references. All other branches return Unit. The two secondary constructors
 * drop one argument and fix kind 0 or 1.
 */
package app.webview

import android.webkit.WebView
import app.browser.UrlMatcher
import app.config.TabInfo
import app.ui.WebAppController
import app.navigation.NavigationListener
import app.mainscreen.ConfigChangeObserver
import app.util.InAppPurchaseChecker
import app.viewmodel.WebViewHolder
import java.util.concurrent.CancellationException
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * Callback shared by several scroll, web view, lifecycle and effect call sites;
 * [kind] selects which one runs.
 */
class UiCallbackLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    /**
     * The C.UpdatableAnimationState argument is dropped; kind 0 reads the node, job and scope as first
     * to third.
     */
    constructor(
        node: C.ContentInViewNode?,
        ignored: C.UpdatableAnimationState?,
        job: kotlinx.coroutines.Job?,
        scope: C.NestedScrollScope?
    ) : this(node, job, scope, 0)

    /**
     * The FlingBehavior argument is dropped; kind 1 reads previous, scrollScope and velocity as first
     * to third.
     */
    constructor(
        previous: kotlin.jvm.internal.Ref.FloatRef?,
        scrollScope: androidx.compose.foundation.gestures.ScrollScope?,
        velocity: kotlin.jvm.internal.Ref.FloatRef?,
        ignored: androidx.compose.foundation.gestures.FlingBehavior?
    ) : this(previous, scrollScope, velocity, 1)

    /**
     * The suppression covers the casts of Any? fields to generic types such as LiveData<Any?>,
     * MutableState<Any?> and function types, which cannot be checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    override fun invoke(value: Any?): Any? {
        // Any kind not matched below, including numbers above 11, runs the final branch, which
        // casts first to z.AnimatableInternals; fields stored for another kind fail that cast with
        // a ClassCastException.
        return when (this.kind) {
            // The title callback runs only when the tab has a non-null title and always before
            // selectTab. selectTab runs in every case.
            9 -> {
                val tabInfo = first as TabInfo
                val selectTab = second as () -> Unit
                val onTitle = third as (String) -> Unit
                val title = tabInfo.title
                if (title != null) {
                    onTitle.invoke(title)
                }
                selectTab.invoke()
                Unit
            }
            8 -> {
                val liveData = first as androidx.lifecycle.LiveData<Any?>
                val lifecycleOwner = second as androidx.lifecycle.LifecycleOwner
                val state = third as androidx.compose.runtime.MutableState<Any?>

                // A new observer is made on each call, so calling this twice registers two
                // observers; the returned object carries the same observer instance that was
                // registered.
                val observer = ConfigChangeObserver(4, state)
                liveData.observe(lifecycleOwner, observer)

                G.RemoveObserverOnDispose(10, liveData, observer)
            }
            7 -> {
                val webApp = first as WebAppController
                val selected = second as androidx.compose.runtime.MutableIntState
                val current = third as androidx.compose.runtime.MutableState<Any?>

                val navigationSettings = webApp.getAppConfig().navigationSettings
                val entries = navigationSettings?.entries
                // Null settings or null entries count as zero entries. An empty entries list also
                // gives false, so nothing is observed.
                val hasEntries =
                    webApp.getAppConfig().navigationSettings != null && (entries?.size ?: 0) > 0

                val navigationListener = NavigationListener(webApp, entries, selected, current)

                // Observation is skipped when webViewHolder or navigationEvents is null, yet the
                // listener is still returned inside the dispose object either way.
                if (hasEntries) {
                    webApp.webViewHolder?.navigationEvents?.observe(webApp.hostActivity, navigationListener)
                }

                G.RemoveObserverOnDispose(9, webApp, navigationListener)
            }
            6 -> {
                val lifecycleOwner = first as androidx.lifecycle.LifecycleOwner
                val effectScope = second as androidx.lifecycle.compose.LifecycleResumePauseEffectScope
                val effect = third as (Any?) -> Any?

                val effectResult = kotlin.jvm.internal.Ref.ObjectRef<Any?>()

                val lifecycleObserver = J1.LifecycleResumeEffectObserver(effectScope, effectResult, effect, 1)
                lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

                d2.MergedOnDispose(lifecycleOwner, lifecycleObserver, effectResult, 0)
            }
            // Places the content at the current scroll offset along the state's orientation
            5 -> {
                val measureScope = first as androidx.compose.ui.layout.MeasureScope
                val node = second as U.DraggableAnchorsNode
                val placeable = third as androidx.compose.ui.layout.Placeable
                val placementScope = value as L0.PlacementScope

                // In a lookahead pass the content goes to the position of the target anchor;
                // otherwise it goes to the state's live offset.
                val offset = if (measureScope.isLookingAhead) {
                    val state = node.state
                    state.anchors.positionOf(state.targetValue)
                } else {
                    node.state.requireOffset()
                }

                // Only the axis matching the orientation gets the offset. For example, Horizontal
                // with offset 12.6 places the content at (13, 0) after roundToInt.
                val xOffset = if (node.orientation == androidx.compose.foundation.gestures.Orientation.Horizontal) offset else 0f
                val yOffset = if (node.orientation == androidx.compose.foundation.gestures.Orientation.Vertical) offset else 0f

                // motionFrameOfReferencePlacement is true only for the duration of the place call.
                placementScope.motionFrameOfReferencePlacement = true
                placementScope.place(placeable, xOffset.roundToInt(), yOffset.roundToInt(), 0f)
                placementScope.motionFrameOfReferencePlacement = false

                Unit
            }
            4 -> {
                val label = first as String
                val coroutineScope = second as kotlinx.coroutines.CoroutineScope
                val tooltipState = third as androidx.compose.material3.TooltipState

                val semantics = value as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                // The action is registered under OnLongClick with label as its text, and it keeps
                // coroutineScope and tooltipState for when it is invoked.
                val showTooltip = B.ShowTooltipAction(14, coroutineScope, tooltipState)
                semantics.set(androidx.compose.ui.semantics.SemanticsActions.OnLongClick, androidx.compose.ui.semantics.AccessibilityAction(label, showTooltip))

                Unit
            }
            3 -> {
                val scope = first as kotlinx.coroutines.CoroutineScope
                val sheetState = second as androidx.compose.material3.SheetState
                val onDismissRequest = third as () -> Unit

                // The Float argument is handed to T.SettleSheet. The completion handler is
                // attached after launch and runs whether the job finishes normally or is
                // cancelled.
                val settle = T.SettleSheet(sheetState, value as Float, null)
                val job = scope.launch(block = settle)
                job.invokeOnCompletion(T.DismissWhenHidden(sheetState, onDismissRequest, 1))

                Unit
            }
            2 -> {
                val controller = first as WebAppController
                val popupHolder = second as WebViewHolder
                val popup = third as WebView
                val url = value as String?
                if (url != null && url != "about:blank") {
                    val config = controller.getAppConfig()
                    val webViewLiveData = controller.webViewLiveData
                    val viewUpdater = controller.viewUpdater
                    val hostActivity = controller.hostActivity

                    // loginUrls becomes null when externalLogin, its urls or every url field is
                    // null, and ifEmpty maps an empty list to null as well. Either way the
                    // external login check is skipped.
                    val loginUrls = config.externalLogin?.urls?.let { items ->
                        items.mapNotNull { it.url }.ifEmpty { null }
                    }

                    // URLs on the external login list open the login screen instead
                    if (loginUrls != null && controller.getAppConfig().urlMatchOptions.let { options ->
                            loginUrls.indexOfFirst { InAppPurchaseChecker.matchesUrl(it, url, options) }
                        } != -1
                    ) {
                        controller.externalLoginUrl = url
                        val navController = controller.navController
                        // When navController is null nothing is navigated, but the popup's
                        // observers and the popup itself are still removed below.
                        if (navController != null) {
                            navController.navigate("externalUrlsForLogin")
                        }
                        popupHolder.pageEvents?.removeObservers(hostActivity)
                        // The login screen has its own web view: the window leaves the stack.
                        controller.webViewContainer?.removeWebView(popup, false)
                    } else {
                        val helperUrls = viewUpdater.getHelperUrls()

                        val restartHelper = UrlMatcher.matches(url, helperUrls, controller.getAppConfig().urlMatchOptions)
                        // UrlMatcher.matches may yield null here; a null result is treated the
                        // same as true, and only an explicit false reaches the else branch.
                        if (restartHelper != false) {
                            val webViewHolder = controller.webViewHolder
                            if (webViewHolder != null) {
                                webViewHolder.pageEvents?.let { it.removeObservers(hostActivity) }
                            }
                            // The popup is stopped, taken out of the container and destroyed
                            // before the URL is loaded into the controller's own web view.
                            // getWebView() must be non-null at this point or the !! throws.
                            popup.stopLoading()
                            controller.webViewContainer?.removeWebView(popup, false)
                            popup.destroy()
                            val webView = controller.getWebView()!!
                            viewUpdater.loadInWebView(webView, url)
                        } else {
                            val container = controller.webViewContainer
                            if (container != null) {
                                // Unlike the other two removal calls in this branch, this one
                                // passes true.
                                container.removeWebView(popup, true)
                            }
                            // The current web view is read before the live data is swapped.
                            // Without that, the restore step would put the popup back instead of
                            // the earlier view.
                            val currentWebView = controller.getWebView()

                            // The live data points at the popup only while resetState runs, then
                            // returns to the earlier view.
                            webViewLiveData.value = popup
                            controller.resetState()
                            webViewLiveData.value = currentWebView
                            popupHolder.pageEvents?.removeObservers(hostActivity)
                        }
                    }
                }
                Unit
            }
            1 -> {
                val lastValue = first as kotlin.jvm.internal.Ref.FloatRef
                val scrollScope = second as androidx.compose.foundation.gestures.ScrollScope
                val velocityLeft = third as kotlin.jvm.internal.Ref.FloatRef
                val animScope = value as androidx.compose.animation.core.AnimationScope<*, *>
                // lastValue is moved to the animation's value even when the scroll fell short, so
                // the next frame's delta is measured from there.
                val delta = (animScope.value as Number).toFloat() - lastValue.element
                val consumed = scrollScope.scrollBy(delta)
                lastValue.element = (animScope.value as Number).toFloat()
                // The remaining velocity is read back to a Float through the animation's own type
                // converter.
                velocityLeft.element = ((animScope.typeConverter.convertFromVector as (Any?) -> Any?).invoke(animScope.velocityVector) as Number).toFloat()
                // More than 0.5 px left unconsumed calls animScope.cancelAnimation().
                if (Math.abs(delta - consumed) > 0.5f) animScope.cancelAnimation()
                Unit
            }
            0 -> {
                val node = first as C.ContentInViewNode
                val animationJob = second as kotlinx.coroutines.Job
                val scrollScope = third as C.NestedScrollScope
                val delta = value as Float

                // -1, or +1 when the scroll direction is reversed
                val scrollMultiplier = if (node.reverseDirection) 1.0f else -1.0f
                // Example: unless the direction is reversed, a delta of 10 becomes -10.
                val adjustedDelta = scrollMultiplier * delta

                val scrollingLogic = node.scrollingLogic
                // The offset is built from the adjusted delta and reversed if needed, and the
                // consumed result is reversed the same way before it is converted back.
                val offset = scrollingLogic.reverseIfNeeded(scrollingLogic.toOffset(adjustedDelta))

                val scopeLogic = scrollScope.scrollingLogic
                // Multiplying by the same multiplier again gives consumed the sign of delta, and
                // the check below compares absolute values.
                val consumed: Float = scrollingLogic.toFloat(
                    scrollingLogic.reverseIfNeeded(scopeLogic.performScroll(scopeLogic.scrollableState, offset, 1))
                ) * scrollMultiplier

                // Cancel the animation when the scroll was not fully consumed
                if (Math.abs(consumed) < Math.abs(delta)) {
                    val e = CancellationException(
                        "Scroll animation cancelled because scroll was not consumed ($consumed < $delta)"
                    )
                    e.initCause(null)
                    // The job cancelled here is the one stored as second, with the message
                    // recording both amounts.
                    animationJob.cancel(e)
                }
                Unit
            }
            11 -> {
                val entries = first as androidx.compose.runtime.snapshots.SnapshotStateList<Any?>
                val entry = second as androidx.navigation.NavBackStackEntry
                val navigator = third as r3.DialogNavigator
                // SnapshotStateList allows duplicates, so adding the same entry twice leaves two
                // copies in the list.
                entries.add(entry)
                d2.MergedOnDispose(navigator, entry, entries, 2)
            }
            10 -> {
                val holder = first as k0.SaveableStateHolderImpl
                val key = second
                val registry = third as androidx.compose.runtime.saveable.SaveableStateRegistry
                val registries = holder.registries
                // A repeated key throws before savedStates or registries are touched, so the first
                // registration is left intact.
                if (registries.contains(key)) {
                    throw IllegalArgumentException("Key $key was used multiple times ")
                }
                // The key is dropped from holder.savedStates before the registry is stored under it.
                holder.savedStates.remove(key)
                registries.set(key, registry)
                // The returned object holds the holder, the key and this registry.
                d2.MergedOnDispose(holder, key, registry, 1)
            }
            // Clamps the animated value to the animatable's bounds and stops once it was clamped
            else -> {
                val animatable = first as z.AnimatableInternals
                val animationState = second as z.AnimationState
                val stopped = third as kotlin.jvm.internal.Ref.BooleanRef
                val scope = value as androidx.compose.animation.core.AnimationScope<*, *>
                // updateState copies the frame into the animatable's internal state before
                // clamping, so a value that is within bounds is still recorded.
                z.SuspendAnimationKt.updateState(scope, animatable.internalState)
                val clamped = z.AnimatableInternals.clampToBounds(animatable, scope.value)
                // For example, if the bounds top out at 100 and the frame value is 120, both
                // states are set to 100, the animation is cancelled and stopped becomes true. A
                // value within the bounds leaves all three unchanged.
                if (clamped != scope.value) {
                    animatable.internalState.value = clamped
                    animationState.value = clamped
                    scope.cancelAnimation()
                    stopped.element = true
                }
                Unit
            }
        }
    }
}
