/*
 * Checks what NavigationBarUtils.hideNavigationBar does to an activity's window and to a dialog.
 * For an activity it sets flags on both the window attributes and the decor view. For a dialog it
 * first sets only the hide flag, and it adds the rest once the system reports the bars visible.
 */
package com.vallaria.yoyobase.utils

import android.app.Activity
import android.app.Dialog
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationBarUtilsTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun hidesTheBarOfAnActivityAndADialog() {
        NavigationBarUtils.hideNavigationBar(activity)
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE,
            activity.window.attributes.systemUiVisibility)
        assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN,
            activity.window.decorView.systemUiVisibility)

        val dialog = Dialog(activity)
        dialog.show()
        NavigationBarUtils.hideNavigationBar(dialog)
        val decorView = dialog.window!!.decorView
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, decorView.systemUiVisibility)
        // When the system shows the bars again, the dialog hides them for good.
        decorView.dispatchSystemUiVisibilityChanged(0)
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, decorView.systemUiVisibility)

        // A plain string and null are ignored without throwing.
        NavigationBarUtils.hideNavigationBar("not a window")
        NavigationBarUtils.hideNavigationBar(null)
    }
}
