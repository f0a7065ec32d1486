/*
 * Kotlin extension helpers for Android views, text views, layouts, edit texts and numbers:
 * debounced clicks, dp-to-pixel conversion, resource and theme lookups, GradientDrawable
 * backgrounds, visibility and enabled toggles, layout parameter edits, touch-area expansion and
 * bitmap capture. Most are stateless one-call wrappers around framework or support-library APIs.
 * expandClickArea keeps state: it installs one MultiTouchDelegate on a parent, then after a posted
 * layout pass adds the caller's enlarged rectangle to that delegate's map, so several children can
 * share one parent delegate.
 */
package com.vallaria.yoyobase.utils.ext

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.support.annotation.AttrRes
import android.support.annotation.ColorInt
import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes
import android.support.annotation.LayoutRes
import android.support.annotation.StringRes
import android.support.v4.content.ContextCompat
import android.support.v7.content.res.AppCompatResources
import android.support.v7.widget.AppCompatEditText
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import com.vallaria.yoyobase.R
import com.vallaria.yoyobase.utils.ViewGroupUtilsCopy

/**
 * 设置防抖动点击事件[View.OnClickListener] .
 *
 * @param [time]设置不接收重复点击事件的时间(毫秒级).
 * @param [action]点击事件方法.
 */
fun View.setOnDebouncedClickListener(time: Long = ClickActionDebouncer.DEBOUNCE_INTERVAL_MILLISECONDS, action: () -> Unit) {
    // A new debouncer is made on each call and captured by the listener, so its state lasts as
    // long as this listener; calling again replaces the listener and starts with a fresh
    // debouncer.
    val actionDebouncer = ClickActionDebouncer(action, time)
    setOnClickListener { actionDebouncer.notifyAction() }
}

/**
 *在kt文件中直接泛型扩展一下，然后将XML尺寸单位转为像素即可正常使用
 *使用：14.dp
 */
val Number.dp: Int
    get() {
        // The fraction is kept, so at density 3.0, 14.7.dp = (44.1 + 0.5).toInt() = 44. System
        // density is used, not the view's context.
        return (this.toFloat() * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

/**
 * View扩展方法 获取 Drawable
 */
fun View.getResDrawable(@DrawableRes drawableId: Int): Drawable? {
    // AppCompatResources resolves the drawable through AppCompat rather than the framework call,
    // so vector and compat drawables load on older platform versions too.
    return AppCompatResources.getDrawable(
        this.context,
        drawableId
    )
}

/**
 * View扩展方法 获取 Color
 */
fun View.getResColor(@ColorRes colorId: Int): Int {
    return ContextCompat.getColor(this.context, colorId)
}

/**
 * 根据id 获取string
 */
fun View.getResString(@StringRes resId: Int): String {
    return context.getResString(resId)
}

/**
 * 根据id 获取ContextCompat.getColorStateList
 * @param [resId]
 */
fun View.getResColorStateList(@ColorRes resId: Int): ColorStateList? {
    return ContextCompat.getColorStateList(context, resId)
}

/**
 * 根据资源ID, 获取主题颜色.
 *
 * @param [colorAttributeId]主题中的颜色资源ID.
 *
 * @return 主题的颜色值.
 */
fun View.getColorFromTheme(@AttrRes colorAttributeId: Int): Int {
    val typedValue = TypedValue()
    val typedArray =
        context.obtainStyledAttributes(typedValue.data, intArrayOf(colorAttributeId))
    // Index 0 is the single requested attribute; the default 0 (fully transparent) is returned
    // when the attribute is not set or not a color.
    val color = typedArray.getColor(0, 0)
    // Recycle only after reading, since the TypedArray goes back to a shared pool.
    typedArray.recycle()
    return color
}

/**
 * 形状按钮
 *
 * @param radius 圆角
 * @param backgroundColor 背景色
 * @param strokeWidth 边距宽度
 * @param strokeColor 边距颜色
 */
fun View.shapeBackground(
    gShape: Int = GradientDrawable.RECTANGLE,
    radius: Float = 4.dp.toFloat(),
    @ColorInt backgroundColor: Int = getResColor(R.color.sdk_yoyo_color_ffffff),
    strokeWidth: Int = 0,
    @ColorInt strokeColor: Int = Color.TRANSPARENT
): GradientDrawable {
    val gradientDrawable = GradientDrawable()
    //形状
    gradientDrawable.shape = gShape
    //圆角
    gradientDrawable.cornerRadius = radius
    //颜色
    gradientDrawable.setColor(backgroundColor)
    //画笔
    if (strokeWidth > 0) {
        gradientDrawable.setStroke(strokeWidth, strokeColor)
    }
    return gradientDrawable
}

/**
 * 形状按钮
 *
 * @param radius 设置默认圆角，如果传入圆角数组，则以圆角数组为主
 * @param cornerRadiusArray
 * float outerRadii 的设置：
 * 须传入一个长度至少为8的float数组，
 * 数组的内容为
 * //左上角的x,y半径
 * //右上角的x,y半径
 * //右下角的x,y半径
 * //左下角的x,y半径
 * @param gOrientation 使用渐变：渐变色的方向: 当不为空时背景色以渐变为主
 * @param backgroundColor 背景色
 * @param strokeWidth 边距宽度
 * @param strokeColor 边距颜色
 */
fun View.shapeBackground2(
    gShape: Int = GradientDrawable.RECTANGLE,
    gOrientation: GradientDrawable.Orientation? = null,
    radius: Float = 10.dp.toFloat(),
    cornerRadiusArray: FloatArray = FloatArray(0),
    @ColorInt backgroundColor: Int = getResColor(R.color.sdk_yoyo_color_ffffff),
    strokeWidth: Int = 0,
    @ColorInt strokeColor: Int = Color.TRANSPARENT,
    @ColorInt colorArray: IntArray = IntArray(0)
): GradientDrawable {
    val gradientDrawable = GradientDrawable()
    //形状
    gradientDrawable.shape = gShape
    //圆角
    if (cornerRadiusArray.size >= 8) {
        gradientDrawable.cornerRadii = cornerRadiusArray
    } else {
        gradientDrawable.cornerRadius = radius
    }

    // A gradient needs both an orientation and colors; either fill gets the stroke.
    if (gOrientation != null && colorArray.isNotEmpty()) {
        //渐变色的方向
        gradientDrawable.orientation = gOrientation
        // 渐变色
        gradientDrawable.colors = colorArray
    } else {
        //颜色
        gradientDrawable.setColor(backgroundColor)
    }
    //画笔
    if (strokeWidth > 0) {
        gradientDrawable.setStroke(strokeWidth, strokeColor)
    }
    return gradientDrawable
}

//TextView extension
fun TextView.singleLineStyle() {
    isSingleLine = true
    maxLines = 1
    ellipsize = TextUtils.TruncateAt.END
}

fun TextView.setLeftDrawable(@DrawableRes leftDrawable: Int) {
    // Passing 0 for the other sides clears any top, right or bottom drawable already set, not just
    // the left one.
    setCompoundDrawablesWithIntrinsicBounds(leftDrawable, 0, 0, 0)
}

fun TextView.setLeftDrawable(leftDrawable: Drawable?) {
    // The null arguments likewise remove the drawables on the other three sides.
    setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null)
}

fun TextView.setRightDrawable(@DrawableRes rightDrawable: Int) {
    // The zeros clear the left, top and bottom drawables as well.
    setCompoundDrawablesWithIntrinsicBounds(0, 0, rightDrawable, 0)
}

fun TextView.setRightDrawable(rightDrawable: Drawable?) {
    setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null)
}

//View extension
/**
 * 设置透明背景
 */
fun View.transparentBackground() {
    setBackgroundColor(Color.TRANSPARENT)
}

/**
 *  TextView 的内容，并过滤空格
 */
fun TextView.textTrimAllWhitespace(): String {
    return this.text.toString().trimAllWhitespace()
}

/**
 *  隐藏键盘
 */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // HIDE_NOT_ALWAYS leaves the keyboard up if it was opened with SHOW_FORCED.
    imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

/**
 * 显示控件
 */
fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * 隐藏控件
 */
fun View.gone() {
    visibility = View.GONE
}

/**
 * invisible控件
 */
fun View.invisible() {
    visibility = View.INVISIBLE
}

//使可用
fun View.enabled() {
    isEnabled = true
}

//使不可用
fun View.disabled() {
    isEnabled = false
}

fun ViewGroup.inflate(@LayoutRes layout: Int, attachToRoot: Boolean = false): View {
    // Passing this ViewGroup as the parent lets the layout root's XML layout params be built for
    // it; when attachToRoot is true, LayoutInflater returns this ViewGroup rather than the
    // inflated view.
    return LayoutInflater.from(this.context).inflate(layout, this, attachToRoot)
}

inline fun <reified T : ViewGroup.LayoutParams> View.updateLayoutParams(block: T.() -> Unit) {
    // The reified cast throws ClassCastException if layoutParams is null or of another type.
    val params = layoutParams as T
    block.invoke(params)
    // Reassigning the params requests a new layout; mutating them in block alone would not.
    layoutParams = params
}

fun View.updateMargin(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    // Views whose params lack margins are left unchanged without error.
    val params = layoutParams as? ViewGroup.MarginLayoutParams
    if (params != null) {
        if (left != null) {
            // left and right map to start and end margins, so in a right-to-left layout the left
            // value lands on the right side.
            params.marginStart = left
        }
        if (right != null) {
            params.marginEnd = right
        }
        if (top != null) {
            params.topMargin = top
        }
        if (bottom != null) {
            params.bottomMargin = bottom
        }
        layoutParams = params
    }
}

fun View.expandClickArea(dx: Int, dy: Int, rootView: View? = null) {

    /**
     * 要扩展点击区域的"父View"需要给其设置一个默认的
     * [TouchDelegate]并且手动维护多个子View的
     * [TouchDelegate.delegateView].
     */
    class MultiTouchDelegate(bound: Rect? = null, delegateView: View) :
        TouchDelegate(bound, delegateView) {

        /** Target views mapped to their expanded touch areas */
        val delegateViewMap = mutableMapOf<View, Rect>()

        /** The view receiving the current touch sequence */
        private var delegateView: View? = null

        /**
         * Replaces the single-view TouchDelegate logic: the target is picked from the map on
         * ACTION_DOWN, and the rest of that touch sequence is sent to the same view.
         */
        override fun onTouchEvent(event: MotionEvent): Boolean {
            val x = event.x.toInt()
            val y = event.y.toInt()
            when (event.actionMasked) {
                // The target is chosen only on DOWN; MOVE and UP keep it, and the next DOWN
                // replaces it.
                MotionEvent.ACTION_DOWN -> delegateView = findDelegateViewUnder(x, y)
                MotionEvent.ACTION_CANCEL -> delegateView = null
                else -> {
                }
            }
            return delegateView?.let {
                // Every event is moved to the target's centre, so the target sees the press inside
                // its own bounds even when the touch fell in the expanded margin.
                event.setLocation(it.width / 2f, it.height / 2f)
                it.dispatchTouchEvent(event)
            } ?: false
        }

        /** Determine if the coordinate x, y in target delegate view */
        private fun findDelegateViewUnder(x: Int, y: Int): View? {
            // mutableMapOf keeps insertion order, so when rectangles overlap, the view registered
            // first wins.
            delegateViewMap.forEach {
                if (it.value.contains(x, y)) {
                    return it.key
                }
            }
            return null
        }
    }

    rootView?.apply {
        // The delegate is installed once per parent. If the parent already holds a different
        // TouchDelegate, the safe cast below yields null and the rectangle is not stored.
        if (touchDelegate == null) {
            touchDelegate = MultiTouchDelegate(delegateView = this@expandClickArea)
        }
        // Posted so the view's position within the parent is known once layout has run; the
        // rectangle is measured only this once.
        this@expandClickArea.post {
            val rect = Rect()
            // The cast throws if rootView is not a ViewGroup.
            ViewGroupUtilsCopy.getDescendantRect(this as ViewGroup, this@expandClickArea, rect)
            // Negative insets grow the rectangle: dx = 10 moves left by -10 and right by +10,
            // adding 20 px to the width.
            rect.inset(-dx, -dy)
            (touchDelegate as? MultiTouchDelegate)?.delegateViewMap?.put(
                this@expandClickArea,
                rect
            )
        }
    } ?: run {
        // A view without a ViewGroup parent gets no expansion.
        val preParentView = parent as? ViewGroup ?: return
        if (preParentView.touchDelegate == null) {
            // 维护当前View的TouchDelegate(通过MultiTouchDelegate其delegateView)
            preParentView.touchDelegate = MultiTouchDelegate(delegateView = this)
        }
        post {
            val rect = Rect()
            ViewGroupUtilsCopy.getDescendantRect(preParentView, this@expandClickArea, rect)
            rect.inset(-dx, -dy)
            (preParentView.touchDelegate as? MultiTouchDelegate)?.delegateViewMap?.put(
                this@expandClickArea,
                rect
            )
        }
    }
}

//AppCompatEditText extension
fun AppCompatEditText.setFocusChange(hintContent: String) {
    // Setting this listener replaces any focus listener already on the field; the hint is emptied
    // while focused and set back to hintContent on focus loss.
    onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        hint = if (hasFocus) String.empty() else hintContent
    }
}

fun View.createBitmapFromView(): Bitmap {
    if (this is ImageView) {
        if (this.drawable is BitmapDrawable) {
            // This returns the drawable's own bitmap at its own size, not the view's on-screen
            // size or a copy.
            return (this.drawable as BitmapDrawable).bitmap
        }
    }
    this.clearFocus()
    // createBitmap throws if width or height is 0, as happens before the view is laid out.
    val bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
    bitmap.apply {
        val canvas = Canvas(this)
        this@createBitmapFromView.draw(canvas)
        // Detaches the canvas from the bitmap once drawing is done.
        canvas.setBitmap(null)
    }
    return bitmap
}
