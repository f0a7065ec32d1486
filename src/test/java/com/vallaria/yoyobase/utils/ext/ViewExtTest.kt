/*
 * Checks the View, Context, TextView and number extensions against real views inside a Robolectric
 * activity. Tests that depend on layout, focus or posted work attach their views with
 * setContentView and idle the main looper before acting. Touch checks send events through the
 * parent, and click checks use performClick. Each test builds its own views, so the only thing the
 * tests share is the activity.
 */
package com.vallaria.yoyobase.utils.ext

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.support.v7.widget.AppCompatEditText
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.vallaria.yoyobase.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ViewExtTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Sends a down and an up at the same point 10 ms apart through the parent, then idles so that
     * a click the view posts runs before the count is read.
     */
    private fun tap(parent: View, x: Float, y: Float) {
        parent.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        parent.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    @Test
    fun expandClickAreaTakesTapsNearTheView() {
        val parent = FrameLayout(activity)
        val child = View(activity)
        parent.addView(child, FrameLayout.LayoutParams(40, 40).apply { leftMargin = 100; topMargin = 100 })
        activity.setContentView(parent)
        idle()
        var clicks = 0
        child.setOnClickListener { clicks++ }
        // The child covers 100 to 140 on both axes; with 10 and 10 passed, the tap at (95, 145)
        // lies 5 pixels outside its left and bottom edges and is still taken.
        child.expandClickArea(10, 10)
        idle()

        tap(parent, 95f, 145f)
        assertEquals(1, clicks)
        tap(parent, 85f, 120f)
        // (85, 120) is 15 pixels left of the child, beyond the 10-pixel expansion, so no click is
        // counted.
        assertEquals(1, clicks)
    }

    @Test
    fun debouncedClicksActOncePerInterval() {
        val view = View(activity)
        var clicks = 0
        view.setOnDebouncedClickListener { clicks++ }
        // The looper clock is moved on one second before the first click, and that click is
        // accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        view.performClick()
        assertEquals(1, clicks)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
        // 600 ms after the accepted click the window is still shut; one more millisecond, at 601
        // ms, lets the next click through.
        assertEquals(1, clicks)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        view.performClick()
        assertEquals(2, clicks)
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    fun dpToPixels() {
        // xxhdpi is a factor of 3: 14 gives 42, and 14.7 gives 44.1, which comes out as 44.
        assertEquals(42, 14.dp)
        assertEquals(44, 14.7.dp)
    }

    @Test
    fun resourcesFromAViewAndAContext() {
        val view = View(activity)
        assertNotNull(view.getResDrawable(R.drawable.cm_success))
        assertNotNull(activity.getResDrawable(R.drawable.cm_fail))
        assertEquals(Color.WHITE, view.getResColor(R.color.sdk_yoyo_color_ffffff))
        assertEquals(Color.WHITE, activity.getResColor(R.color.sdk_yoyo_color_ffffff))
        // A plain colour resource gives a state list whose default colour is that colour.
        assertEquals(Color.WHITE, view.getResColorStateList(R.color.sdk_yoyo_color_ffffff)!!.defaultColor)
        assertEquals("OK", view.getResString(android.R.string.ok))
        assertEquals("OK", activity.getResString(android.R.string.ok))
    }

    @Test
    fun themeValuesThroughToTheme() {
        // toTheme wraps the activity in the given theme, so theme attributes can be resolved
        // against it.
        val themed = activity.toTheme(R.style.Theme_AppCompat_Light)
        val accent = themed.getResColor(R.color.accent_material_light)
        assertEquals(accent, themed.getColorFromTheme(R.attr.colorAccent))
        assertEquals(accent, View(themed).getColorFromTheme(R.attr.colorAccent))
        val barSize = themed.resources.getDimension(R.dimen.abc_action_bar_default_height_material)
        assertEquals(barSize, themed.getDimensionFromTheme(R.attr.actionBarSize), 0f)
        // getTextSizeFromTheme returns the same pixel dimension converted to an Int.
        assertEquals(barSize.toInt(), themed.getTextSizeFromTheme(R.attr.actionBarSize))
        // The plain activity's theme yields no colorAccent here, and the lookup returns 0 rather
        // than throwing.
        assertEquals(0, activity.getColorFromTheme(R.attr.colorAccent))
    }

    @Test
    fun shapeBackgrounds() {
        val view = View(activity)
        val plain = view.shapeBackground()
        assertEquals(Color.WHITE, plain.color!!.defaultColor)
        // With no arguments the shape is white, with a 4 dp corner radius.
        assertEquals(4.dp.toFloat(), plain.cornerRadius, 0f)
        assertEquals(2, shadowOf(view.shapeBackground(strokeWidth = 2, strokeColor = Color.RED)).strokeWidth)

        assertEquals(Color.WHITE, view.shapeBackground2().color!!.defaultColor)
        val colours = intArrayOf(Color.RED, Color.BLUE)
        val gradient = view.shapeBackground2(gOrientation = GradientDrawable.Orientation.LEFT_RIGHT,
            colorArray = colours, strokeWidth = 2)
        assertArrayEquals(colours, gradient.colors)
        assertEquals(GradientDrawable.Orientation.LEFT_RIGHT, gradient.orientation)
        assertEquals(2, shadowOf(gradient).strokeWidth)
        val noOrientation = view.shapeBackground2(colorArray = colours, backgroundColor = Color.GREEN)
        // Without an orientation the colour array is ignored and the plain background colour is
        // used.
        assertNull(noOrientation.colors)
        assertEquals(Color.GREEN, noOrientation.color!!.defaultColor)

        val radii = floatArrayOf(1f, 1f, 2f, 2f, 3f, 3f, 4f, 4f)
        // An array of eight radii, two per corner, takes precedence over the single radius.
        assertArrayEquals(radii, view.shapeBackground2(radius = 9f, cornerRadiusArray = radii).cornerRadii, 0f)
        // An array holding a single value is not used, and the single radius applies instead.
        assertEquals(9f, view.shapeBackground2(radius = 9f, cornerRadiusArray = floatArrayOf(1f)).cornerRadius, 0f)
    }

    @Test
    fun textViewHelpers() {
        val text = TextView(activity)
        text.text = " a b\tc "
        text.singleLineStyle()
        assertEquals(1, text.maxLines)
        assertEquals(TextUtils.TruncateAt.END, text.ellipsize)
        assertEquals("abc", text.textTrimAllWhitespace())
        text.setLeftDrawable(R.drawable.cm_success)
        assertNotNull(text.compoundDrawables[0])
        text.setRightDrawable(R.drawable.cm_fail)
        // Setting a right drawable clears the left one; the same happens below when the drawables
        // are Drawable objects.
        assertNull(text.compoundDrawables[0])
        assertNotNull(text.compoundDrawables[2])
        val drawable = ColorDrawable(Color.RED)
        text.setLeftDrawable(drawable)
        // A Drawable passed in is placed on the text as the same object.
        assertSame(drawable, text.compoundDrawables[0])
        text.setRightDrawable(drawable)
        assertSame(drawable, text.compoundDrawables[2])
        assertNull(text.compoundDrawables[0])
    }

    @Test
    fun viewStates() {
        val view = View(activity)
        view.gone()
        assertEquals(View.GONE, view.visibility)
        view.invisible()
        assertEquals(View.INVISIBLE, view.visibility)
        view.visible()
        assertEquals(View.VISIBLE, view.visibility)
        view.disabled()
        assertFalse(view.isEnabled)
        view.enabled()
        assertTrue(view.isEnabled)
        view.transparentBackground()
        assertEquals(Color.TRANSPARENT, (view.background as ColorDrawable).color)
    }

    @Test
    fun hideKeyboardClosesIt() {
        val field = AppCompatEditText(activity)
        activity.setContentView(field)
        idle()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(field, 0)
        // The shadow input method records the show call, which gives hideKeyboard an open keyboard
        // to close.
        assertTrue(shadowOf(imm).isSoftInputVisible)
        field.hideKeyboard()
        assertFalse(shadowOf(imm).isSoftInputVisible)
    }

    @Test
    fun inflateAndLayoutParams() {
        val parent = FrameLayout(activity)
        val child = parent.inflate(android.R.layout.simple_list_item_1)
        assertTrue(child is TextView)
        // By default the inflated view is not added to the parent.
        assertEquals(0, parent.childCount)
        // With attach set, the call returns the parent rather than the new view, as LayoutInflater
        // does when it attaches.
        assertSame(parent, parent.inflate(android.R.layout.simple_list_item_1, true))
        assertEquals(1, parent.childCount)

        parent.addView(child, FrameLayout.LayoutParams(10, 10))
        child.updateLayoutParams<FrameLayout.LayoutParams> { width = 50 }
        // The change made in the block shows in child.layoutParams afterwards.
        assertEquals(50, child.layoutParams.width)
        child.updateMargin(left = 1, top = 2, right = 3, bottom = 4)
        // Arguments left out keep their current values, so only the top margin changes, to 5.
        child.updateMargin(top = 5)
        val margins = child.layoutParams as ViewGroup.MarginLayoutParams
        // left and right land on the start and end margins.
        assertEquals(listOf(1, 5, 3, 4), listOf(margins.marginStart, margins.topMargin, margins.marginEnd, margins.bottomMargin))
        val plain = View(activity).apply { layoutParams = ViewGroup.LayoutParams(7, 7) }
        plain.updateMargin(left = 1)
        // On plain ViewGroup.LayoutParams, which have no margins, the call changes nothing and
        // does not throw.
        assertEquals(7, plain.layoutParams.width)
    }

    @Test
    fun hintHidesWhileFocused() {
        val layout = LinearLayout(activity)
        val field = AppCompatEditText(activity)
        val other = AppCompatEditText(activity)
        layout.addView(field)
        layout.addView(other)
        activity.setContentView(layout)
        idle()
        field.setFocusChange("name")
        field.requestFocus()
        // While the field has focus its hint is empty; once focus moves to the other field, the
        // hint given to setFocusChange comes back.
        assertEquals("", field.hint.toString())
        other.requestFocus()
        assertEquals("name", field.hint.toString())
    }

    @Test
    fun bitmapFromAView() {
        val view = View(activity)
        view.setBackgroundColor(Color.RED)
        view.layout(0, 0, 30, 20)
        // The bitmap matches the view's laid-out size of 30 by 20 and holds what the view draws.
        val bitmap = view.createBitmapFromView()
        assertEquals(30, bitmap.width)
        assertEquals(20, bitmap.height)
        assertEquals(Color.RED, bitmap.getPixel(5, 5))

        val held = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        val image = ImageView(activity)
        image.setImageDrawable(BitmapDrawable(activity.resources, held))
        // For an ImageView showing a BitmapDrawable, the existing bitmap itself is returned rather
        // than a drawn copy.
        assertSame(held, image.createBitmapFromView())
    }
}
