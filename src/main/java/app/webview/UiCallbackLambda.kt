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
     * The FlingBehavior argument is dropped; kind 1 reads previous, scrollState and velocity as first
     * to third.
     */
    constructor(
        previous: kotlin.jvm.internal.Ref.FloatRef?,
        scrollState: androidx.compose.foundation.gestures.ScrollScope?,
        velocity: kotlin.jvm.internal.Ref.FloatRef?,
        ignored: androidx.compose.foundation.gestures.FlingBehavior?
    ) : this(previous, scrollState, velocity, 1)

    @Suppress("UNCHECKED_CAST")
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    override fun invoke(value: Any?): Any? {
        return when (this.kind) {
            9 -> {
                val gestureInfo = first as TabInfo
                val gestureDelta = second as () -> Unit
                val gestureVelocity = third as (String) -> Unit
                val title = gestureInfo.title
                // The title callback is skipped when the title is null, but the no-argument
                // callback always runs.
                if (title != null) {
                    gestureVelocity.invoke(title)
                }
                gestureDelta.invoke()
                Unit
            }
            8 -> {
                val liveDataObj = first as androidx.lifecycle.LiveData<Any?>
                val ownerInfo = second as androidx.lifecycle.LifecycleOwner
                val stateFlowRef = third as androidx.compose.runtime.MutableState<Any?>

                val observer = ConfigChangeObserver(4, stateFlowRef)
                liveDataObj.observe(ownerInfo, observer)

                G.u0_2(10, liveDataObj, observer)
            }
            7 -> {
                val webApp = first as WebAppController
                val effectHandler = second as androidx.compose.runtime.MutableIntState
                val flowRef = third as androidx.compose.runtime.MutableState<Any?>

                // getAppConfig() must not be null here, or this throws.
                val stickyCancelableInfo = webApp.getAppConfig()!!.navigationSettings
                val stickyCancelableId = stickyCancelableInfo?.entries
                val stickySwitchEnabled =
                    webApp.getAppConfig()!!.navigationSettings != null && (stickyCancelableId?.size ?: 0) > 0

                val notificationListener = NavigationListener(webApp, stickyCancelableId, effectHandler, flowRef)

                // The listener is registered only when there is at least one navigation entry. The
                // returned object is built either way.
                if (stickySwitchEnabled) {
                    webApp.webViewHolder?.navigationEvents?.observe(webApp.hostActivity, notificationListener)
                }

                G.u0_2(9, webApp, notificationListener)
            }
            6 -> {
                val lifecycleOwner = first as androidx.lifecycle.LifecycleOwner
                val effectHandler = second as androidx.lifecycle.compose.LifecycleResumePauseEffectScope
                val factory = third as (Any?) -> Any?

                val effectState = kotlin.jvm.internal.Ref.ObjectRef<Any?>()

                val lifecycleObserver = J1.m(effectHandler, effectState, factory, 1)
                lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

                d2.a_2(lifecycleOwner, lifecycleObserver, effectState, 0)
            }
            // Places the content at the current scroll offset along the state's orientation
            5 -> {
                val coroutineScope = first as androidx.compose.ui.layout.MeasureScope
                val gestureState = second as U.O_2
                val snapCallback = third as androidx.compose.ui.layout.Placeable
                val gestureDelta = value as L0.U_2

                val axisOffset = if (coroutineScope.isLookingAhead) {
                    val snapInfo = gestureState.z
                    val snapConfig = snapInfo.d()
                    snapConfig.d(snapInfo.h.value)
                } else {
                    gestureState.z.f()
                }

                // The offset goes to the state's own axis only, and the other axis gets 0.
                val gestureDeltaValue = if (gestureState.B == androidx.compose.foundation.gestures.Orientation.Horizontal) axisOffset else 0f
                val gestureDeltaVertical = if (gestureState.B == androidx.compose.foundation.gestures.Orientation.Vertical) axisOffset else 0f

                // l_2 is true only for the duration of the g call.
                gestureDelta.l_2 = true
                val snapX = gestureDeltaValue.roundToInt()
                val snapY = gestureDeltaVertical.roundToInt()
                gestureDelta.g(snapCallback, snapX, snapY, 0f)
                gestureDelta.l_2 = false

                Unit
            }
            4 -> {
                val textSize_1 = first as String
                val coroutineScope = second as kotlinx.coroutines.CoroutineScope
                val pagerState = third as androidx.compose.material3.TooltipState

                val gestureState = value as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                val scrollCallback = B.D_2(14, coroutineScope, pagerState)
                gestureState.set(androidx.compose.ui.semantics.SemanticsActions.OnLongClick, androidx.compose.ui.semantics.AccessibilityAction(textSize_1, scrollCallback))

                Unit
            }
            3 -> {
                val pagerScroll = first as kotlinx.coroutines.CoroutineScope
                val gestureTab = second as androidx.compose.material3.SheetState
                val gestureCallback = third as () -> Unit

                val gestureScope = T.k0_2(gestureTab, value as Float, null)
                val deferred = pagerScroll.launch(block = gestureScope)
                deferred.invokeOnCompletion(T.c0_2(gestureTab, gestureCallback, 1))

                Unit
            }
            2 -> {
                val gestureApp = first as WebAppController
                val gestureViewHolder = second as WebViewHolder
                val gestureWebView = third as WebView
                val tabInfo = value as String?
                if (tabInfo != null && tabInfo != "about:blank") {
                    val gestureConfig = gestureApp.getAppConfig()
                    val gestureState = gestureApp.webViewLiveData
                    val gestureView = gestureApp.viewUpdater
                    val hostActivity = gestureApp.hostActivity

                    val gestureUrl = gestureConfig?.externalLogin?.urls?.let { items ->
                        items.mapNotNull { it.url }.ifEmpty { null }
                    }

                    // URLs on the external login list open the login screen instead
                    if (gestureUrl != null && gestureApp.getAppConfig()?.urlMatchOptions.let { options ->
                            gestureUrl.indexOfFirst { InAppPurchaseChecker.matchesUrl(it, tabInfo, options) }
                        } != -1
                    ) {
                        // The URL is recorded before the login screen is opened.
                        gestureApp.errorUrl = tabInfo
                        val navController = gestureApp.navController
                        if (navController != null) {
                            navController.navigate("externalUrlsForLogin")
                        }
                        gestureViewHolder.pageEvents?.removeObservers(hostActivity)
                        // The login screen has its own web view: the window leaves the stack.
                        gestureApp.webViewContainer?.removeWebView(gestureWebView, false)
                    } else {
                        val helperUrls = gestureView.getHelperUrls()

                        val restartHelper = UrlMatcher.matches(tabInfo, helperUrls, gestureApp.getAppConfig()?.urlMatchOptions)
                        // Any result other than false takes the restart branch.
                        if (restartHelper != false) {
                            val gestureJs = gestureApp.webViewHolder
                            if (gestureJs != null) {
                                gestureJs.pageEvents?.let { it.removeObservers(hostActivity) }
                            }
                            // The old view is stopped and destroyed before the URL loads in the
                            // view returned by getWebView(), which must not be null.
                            gestureWebView.stopLoading()
                            gestureApp.webViewContainer?.removeWebView(gestureWebView, false)
                            gestureWebView.destroy()
                            val gestureId = gestureApp.getWebView()!!
                            gestureView.loadInWebView(gestureId, tabInfo)
                        } else {
                            val gestureX = gestureApp.webViewContainer
                            if (gestureX != null) {
                                gestureX.removeWebView(gestureWebView, true)
                            }
                            // Captured before resetState so that observers see the old view and
                            // then this one.
                            val gestureY = gestureApp.getWebView()

                            gestureState.value = gestureWebView
                            gestureApp.resetState()
                            gestureState.value = gestureY
                            gestureViewHolder.pageEvents?.removeObservers(hostActivity)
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
                val delta = (animScope.value as Number).toFloat() - lastValue.element
                val consumed = scrollScope.scrollBy(delta)
                // The last value is updated whether or not the delta was consumed, so unconsumed
                // scroll is not retried.
                lastValue.element = (animScope.value as Number).toFloat()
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
                val offset = scrollingLogic.reverseIfNeeded(scrollingLogic.toOffset(adjustedDelta))

                val scopeLogic = scrollScope.scrollingLogic
                val consumed: Float = scrollingLogic.toFloat(
                    scrollingLogic.reverseIfNeeded(scopeLogic.performScroll(scopeLogic.scrollableState, offset, 1))
                ) * scrollMultiplier

                // Cancel the animation when the scroll was not fully consumed
                if (Math.abs(consumed) < Math.abs(delta)) {
                    val e = CancellationException(
                        "Scroll animation cancelled because scroll was not consumed ($consumed < $delta)"
                    )
                    e.initCause(null)
                    animationJob.cancel(e)
                }
                Unit
            }
            11 -> {
                val entries = first as androidx.compose.runtime.snapshots.SnapshotStateList<Any?>
                val entry = second as androidx.navigation.NavBackStackEntry
                val navigator = third as r3.o_2
                // The entry is added before the call that receives the list.
                entries.add(entry)
                d2.a_2(navigator, entry, entries, 2)
            }
            10 -> {
                val holder = first as k0.e_2
                val key = second
                val registry = third as androidx.compose.runtime.saveable.SaveableStateRegistry
                val registries = holder.m
                // A duplicate key throws before either map is changed.
                if (registries.b(key)) {
                    throw IllegalArgumentException("Key $key was used multiple times ")
                }
                // The key is dropped from holder.l before the registry is stored under it.
                holder.l.remove(key)
                registries.m(key, registry)
                d2.a_2(holder, key, registry, 1)
            }
            // Clamps the animated value to the animatable's bounds and stops once it was clamped
            else -> {
                val animatable = first as z.AnimatableInternals
                val animationState = second as z.AnimationState
                val stopped = third as kotlin.jvm.internal.Ref.BooleanRef
                val scope = value as androidx.compose.animation.core.AnimationScope<*, *>
                z.SuspendAnimationKt.updateState(scope, animatable.internalState)
                val clamped = z.AnimatableInternals.clampToBounds(animatable, scope.value)
                // When clamping changed the value, both the animatable and the state take the
                // clamped value, and stopped tells the caller the bound was hit.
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
