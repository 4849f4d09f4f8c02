/*
 * Checks that CommonMethodsUtil's config getters read the main-screen controller while the live
 * preview is hidden, and read the temporary preview controller once it is marked visible.
 */
package com.evrodex.common_method_util

import com.evrodex.AppStart
import com.evrodex.core_resources.app_config.AppConfigObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonMethodsUtilTest {
    /**
     * Runs after each test. It hides the preview again so that a later test starts with the main
     * config, then calls AppStart.settle().
     */
    @After
    fun hidePreview() {
        CommonMethodsUtil.updateLivePreviewActivityVisibleState(false)
        AppStart.settle()
    }

    @Test
    fun gettersReadThePreviewConfigWhileThePreviewShows() {
        val main = AppStart.start("""{"url":"https://example.com/","statusBarColor":"#111111","pullToRefresh":true}""", 0).get().controller
        val preview = AppStart.start("""{"url":"https://example.com/p","statusBarColor":"#222222","fullScreen":true}""", 0).get().controller
        CommonMethodsUtil.initMainScreen(main)
        CommonMethodsUtil.setTempMainScreenObject(preview)
        // With the preview hidden, the values come from the main JSON. That JSON has no navigation
        // bar color or fullScreen, so "#FFFFFF" and false are what the getters return when a key
        // is absent.
        assertEquals(listOf("#111111", "#FFFFFF", true, false), listOf(CommonMethodsUtil.getStatusBarColor(), CommonMethodsUtil.getNavigationBarColor(), CommonMethodsUtil.getPullToRefreshEnabled(), CommonMethodsUtil.getFullScreenCheck()))
        CommonMethodsUtil.livePreviewOnboardingShownInSession = true
        CommonMethodsUtil.updateLivePreviewActivityVisibleState(true)
        // With the preview shown, the status bar color and fullScreen come from the preview JSON.
        // Pull-to-refresh reads false because that JSON lacks it. The onboarding flag, set to true
        // just before, is expected to read false again.
        assertEquals(listOf("#222222", false, true, false), listOf(CommonMethodsUtil.getStatusBarColor(), CommonMethodsUtil.getPullToRefreshEnabled(), CommonMethodsUtil.getFullScreenCheck(), CommonMethodsUtil.livePreviewOnboardingShownInSession))
    }
}
