/*
 * Wraps Android resource and theme lookups as Context extensions. The resource helpers delegate to
 * support-library compat calls. Each theme helper builds a TypedArray for one attribute, reads
 * index 0 with a zero default and recycles the array before returning. toTheme gives back a
 * ContextThemeWrapper for inflating views under another style.
 */
package com.vallaria.yoyobase.utils.ext

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.annotation.AttrRes
import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.annotation.StyleRes
import android.support.v4.content.ContextCompat
import android.support.v7.content.res.AppCompatResources
import android.support.v7.view.ContextThemeWrapper
import android.util.TypedValue

/**
 * --------------- Resource-Based extensions --------------------------------------------------------
 */

inline fun Context.getResString(@StringRes resId: Int): String = resources.getString(resId)

/**
 * Returns a packed ARGB int through ContextCompat, not a ColorStateList.
 */
inline fun Context.getResColor(@ColorRes resId: Int) = ContextCompat.getColor(this, resId)

/**
 * AppCompatResources can inflate vector drawables on older API levels, and the result is nullable.
 */
inline fun Context.getResDrawable(@DrawableRes drawableId: Int): Drawable? = AppCompatResources.getDrawable(this, drawableId)


/**
 * --------------- Theme-Based extensions --------------------------------------------------------
 */

inline fun Context.getColorFromTheme(@AttrRes colorAttributeId: Int): Int {
    val typedValue = TypedValue()
    val a = this.obtainStyledAttributes(typedValue.data, intArrayOf(colorAttributeId))
    // Index 0 is the only attribute requested, and an unresolved attribute yields 0, which is
    // fully transparent.
    val color = a.getColor(0, 0)

    // The TypedArray is a pooled object, so it must be recycled once the value has been read and
    // must not be touched afterwards.
    a.recycle()

    return color
}

inline fun Context.getDimensionFromTheme(@AttrRes dimensionAttributeId: Int): Float {
    val typedValue = TypedValue()
    val a = this.obtainStyledAttributes(typedValue.data, intArrayOf(dimensionAttributeId))
    val dimension = a.getDimension(0, 0f)

    a.recycle()

    return dimension
}
inline fun Context.getTextSizeFromTheme(@AttrRes dimensionAttributeId: Int): Int {
    val typedValue = TypedValue()
    val a = this.obtainStyledAttributes(typedValue.data, intArrayOf(dimensionAttributeId))
    // Unlike getDimension above, this rounds to whole pixels, so 14.4px becomes 14, and a nonzero
    // size never rounds down to 0.
    val textSize = a.getDimensionPixelSize(0, 0)

    a.recycle()

    return textSize
}

fun Context.toTheme(@StyleRes themeResId: Int) = ContextThemeWrapper(this, themeResId)
