/*
 * Checks the ImageView.load helpers built on Glide, and the memory helpers that empty its bitmap
 * pool. Each test loads into a 60 by 60 view, waits for the RequestListener to record "ready" or
 * "failed", and then reads the drawable the view ended with. Glide is torn down after each test,
 * so the next one starts with a fresh instance and a fresh pool.
 */
package com.vallaria.yoyobase.utils.ext

import android.app.Activity
import android.content.ComponentCallbacks2
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.vallaria.yoyobase.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImageViewExtTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val image = ImageView(activity).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private var result: String? = null
    /**
     * Both callbacks return false, so Glide still puts the resource or the error image on the view
     * after the listener has run.
     */
    private val listener = object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            result = "failed"
            return false
        }

        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?,
                                     dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            result = "ready"
            return false
        }
    }

    init {
        // Attaching the image to the activity's content gives it its 60 by 60 layout before any
        // load starts.
        activity.setContentView(FrameLayout(activity).apply { addView(image, FrameLayout.LayoutParams(60, 60)) })
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() = Glide.tearDown()

    // Glide decodes on its own threads and hands the result to the main looper.
    private fun awaitResult() {
        // Polls for up to five seconds, idling the main looper every 20 ms so Glide's posted
        // callbacks can run; the final idle drains whatever was posted after the result was set.
        val end = System.currentTimeMillis() + 5000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads the top-left pixel of the bitmap behind the drawable; a drawable that is not a
     * BitmapDrawable makes the cast throw.
     */
    private fun pixelOf(drawable: Drawable?) = (drawable as BitmapDrawable).bitmap.getPixel(0, 0)

    @Test
    fun resourceArrivesAtTheSizeAskedFor() {
        image.load(R.drawable.cm_success, R.drawable.cm_fail, 40, 30, listener)
        // Before the load finishes the view already shows cm_fail's colour, so the second argument
        // is also the image shown while loading.
        assertEquals(0xFFC62828.toInt(), pixelOf(image.drawable))
        awaitResult()
        assertEquals("ready", result)
        // The decoded drawable has the 40 by 30 size passed in, not the view's 60 by 60.
        assertEquals(40, image.drawable.intrinsicWidth)
        assertEquals(30, image.drawable.intrinsicHeight)
    }

    @Test
    fun missingFileEndsOnTheErrorImage() {
        image.load(Uri.fromFile(File("/no/such/image.png")), R.drawable.cm_fail, listener)
        awaitResult()
        // A file that does not exist fails the load and leaves the error image on the view.
        assertEquals("failed", result)
        assertEquals(0xFFC62828.toInt(), pixelOf(image.drawable))
    }

    @Test
    fun transitionFormLoads() {
        // Int.invalid() is -1, passed where the error image goes; the test checks only that a
        // cross-fade load still ends with a drawable.
        image.load(R.drawable.cm_success, Int.invalid(), listener, DrawableTransitionOptions.withCrossFade())
        awaitResult()
        assertEquals("ready", result)
        assertTrue(image.drawable != null)
    }

    @Test
    fun clearAndTrimMemoryEmptyThePool() {
        val pool = Glide.get(activity).bitmapPool
        val pooled = { Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).also { pool.put(it) } }
        val kept = pooled()
        // getDirty removes the bitmap it returns, so each later put adds a fresh bitmap for the
        // next check to look for.
        assertSame(kept, pool.getDirty(10, 10, Bitmap.Config.ARGB_8888))
        val cleared = pooled()
        clearMemory(activity)
        // After clearMemory the pool no longer holds that bitmap, so getDirty has to create a new
        // one.
        assertNotSame(cleared, pool.getDirty(10, 10, Bitmap.Config.ARGB_8888))
        val trimmed = pooled()
        trimMemory(activity, ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
        // trimMemory with TRIM_MEMORY_COMPLETE empties the pool in the same way.
        assertNotSame(trimmed, pool.getDirty(10, 10, Bitmap.Config.ARGB_8888))
    }
}
