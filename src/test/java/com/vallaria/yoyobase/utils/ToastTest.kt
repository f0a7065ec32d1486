/*
 * Checks the toast helpers: plain toasts from text or a string resource, the cases that show
 * nothing, and custom toasts with a success or warning background. Toasts are shown through the
 * main looper, so each check idles it before reading ShadowToast.
 */
package com.vallaria.yoyobase.utils

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import com.vallaria.yoyobase.utils.ext.shortSuccessToast
import com.vallaria.yoyobase.utils.ext.shortToast
import com.vallaria.yoyobase.utils.ext.shortWarningToast
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ToastTest {

    private fun latest(): Toast {
        // Idling runs any posted show call, so the latest toast is the one just requested.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowToast.getLatestToast()
    }

    /**
     * Plain and custom toasts both carry their text in a TextView with the platform message id.
     */
    private fun textOf(toast: Toast) = toast.view!!.findViewById<TextView>(android.R.id.message)!!.text.toString()

    // The placeholder backgrounds are solid: green for success, red for a warning.
    private fun colourOf(toast: Toast) = (toast.view!!.background as BitmapDrawable).bitmap.getPixel(0, 0)

    @Test
    fun plainToastsFromTextAndResource() {
        "short text".shortToast()
        assertEquals("short text", textOf(latest()))
        assertEquals(Toast.LENGTH_SHORT, latest().duration)

        // A duration of 1 equals Toast.LENGTH_LONG and is passed through.
        showToast("long text", 1)
        assertEquals("long text", textOf(latest()))
        assertEquals(Toast.LENGTH_LONG, latest().duration)

        android.R.string.ok.shortToast(Toast.LENGTH_LONG)
        assertEquals("OK", textOf(latest()))
        assertEquals(Toast.LENGTH_LONG, latest().duration)
    }

    @Test
    fun emptyTextOddDurationAndNoIdShowNothing() {
        "".shortToast()
        null.shortToast()
        // A duration of 2 matches neither toast length, and a resource id of -1 is refused, so
        // none of these calls shows a toast.
        showToast("text", 2)
        showToast(-1)
        showToast(android.R.string.ok, 2)
        shadowOf(Looper.getMainLooper()).idle()
        // shownToastCount counts only toasts that were shown, so zero proves every call above
        // stopped before showing.
        assertEquals(0, ShadowToast.shownToastCount())
    }

    @Test
    fun customToastsShowTextOnTheLibraryBackgrounds() {
        "saved".shortSuccessToast(gravity = Gravity.TOP)
        val success = latest()
        assertEquals("saved", textOf(success))
        assertEquals(Gravity.TOP, success.gravity)
        assertEquals(0xFF2E7D32.toInt(), colourOf(success))

        "failed".shortWarningToast()
        val warning = latest()
        assertEquals("failed", textOf(warning))
        // Without a gravity argument the custom toast sits at the bottom.
        assertEquals(Gravity.BOTTOM, warning.gravity)
        assertEquals(0xFFC62828.toInt(), colourOf(warning))
    }
}
