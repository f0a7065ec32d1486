package com.vallaria.yoyobase.utils.ext

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ViewExtTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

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
        child.expandClickArea(10, 10)
        idle()

        tap(parent, 95f, 145f)
        assertEquals(1, clicks)
        tap(parent, 85f, 120f)
        assertEquals(1, clicks)
    }

    @Test
    fun debouncedClicksActOncePerInterval() {
        val view = View(activity)
        var clicks = 0
        view.setOnDebouncedClickListener { clicks++ }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        view.performClick()
        assertEquals(1, clicks)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
        assertEquals(1, clicks)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        view.performClick()
        assertEquals(2, clicks)
    }
}
