/*
 * Checks, under Robolectric, that the library's App is the application built from the manifest,
 * and that the top-level helpers for package, version, network state and screen size answer from
 * it. The helpers and App.INSTANCE are read directly, so every test relies on App.onCreate having
 * run before it starts.
 */
package com.vallaria.yoyobase

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.vallaria.yoyobase.utils.getAppPackage
import com.vallaria.yoyobase.utils.getAppVersionCode
import com.vallaria.yoyobase.utils.getAppVersionName
import com.vallaria.yoyobase.utils.getScreenHeight
import com.vallaria.yoyobase.utils.getScreenWidth
import com.vallaria.yoyobase.utils.hasNetworkAccess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun appIsCreatedFromTheManifest() {
        val application = RuntimeEnvironment.getApplication()
        assertTrue(application is App)
        // App.onCreate stores the instance, so the global must be the very object Robolectric
        // created.
        assertSame(application, App.INSTANCE)
    }

    @Test
    fun packageAndVersion() {
        assertEquals("com.vallaria.yoyobase", getAppPackage())
        assertEquals(BuildConfig.VERSION_NAME, getAppVersionName())
        assertEquals(BuildConfig.VERSION_CODE, getAppVersionCode())
    }

    @Test
    fun networkAccessFollowsTheActiveNetwork() {
        val cm = App.INSTANCE.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        assertTrue(hasNetworkAccess)
        // An available network that is only connecting still counts as access, while having no
        // active network at all turns it off.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING))
        assertTrue(hasNetworkAccess)
        shadowOf(cm).setActiveNetworkInfo(null)
        assertFalse(hasNetworkAccess)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun screenSize() {
        // 360dp at xxhdpi, a factor of 3, gives 1080 pixels, and 640dp gives 1920.
        assertEquals(1080, getScreenWidth())
        assertEquals(1920, getScreenHeight())
    }
}
