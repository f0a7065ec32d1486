/*
 * Reads package and version data through the App.INSTANCE context, forwards screen size queries to
 * ScreenUtils, shows toasts through ToastUtils and checks connectivity through
 * ConnectivityManager. The toast helpers return early on empty text or an invalid resource id, so
 * callers can pass unchecked values.
 */
package com.vallaria.yoyobase.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.support.annotation.ColorInt
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.text.TextUtils
import android.widget.Toast
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.vallaria.yoyobase.App
import com.vallaria.yoyobase.utils.ext.invalid

fun getAppPackage(): String {
    return App.INSTANCE.packageName
}

fun getAppVersionName(): String {
    // The lookup uses flags 0, and versionName is forced non-null with !!, so a package without a
    // version name throws here.
    return App.INSTANCE.packageManager.getPackageInfo(getAppPackage(), 0).versionName!!
}

fun getAppVersionCode(): Int {
    return App.INSTANCE.packageManager.getPackageInfo(getAppPackage(), 0).versionCode
}

fun getScreenWidth(): Int {
    return ScreenUtils.getScreenWidth()
}

fun getScreenHeight(): Int {
    return ScreenUtils.getScreenHeight()
}

/**
 * 展示自定义Toast
 *
 * @param content    内容
 * @param bgResource 背景的drawable
 * @param msgColor   内容文字颜色
 * @param textSize   内容文字size
 * @param gravity    位置
 * @param isLong     是否长时间
 */
fun showCustomToast(
    content: String,
    @DrawableRes bgResource: Int,
    @ColorInt msgColor: Int,
    textSize: Int,
    gravity: Int,
    isLong: Boolean
) {
    if (TextUtils.isEmpty(content)) {
        return
    }
    // Places the toast at the given gravity with no x offset and a y offset of 80 pt, converted to
    // pixels by AdaptScreenUtils.
    ToastUtils.make()
        .setBgResource(bgResource)  // 背景图片
        .setTextColor(msgColor) // 文字
        .setTextSize(textSize) // 文字大小
        .setDurationIsLong(isLong) // 是否显示长时间
        .setGravity(gravity, 0, AdaptScreenUtils.pt2Px(80f))  // 显示位置
        .show(content)

}

/**
 * 显示toast
 * @param content 内容
 * @param duration 展示时间 0是短时间 1是长时间
 */
fun showToast(content: String, duration: Int = Toast.LENGTH_SHORT) {
    if (TextUtils.isEmpty(content)) {
        return
    }
    // Only LENGTH_SHORT (0) and LENGTH_LONG (1) match; any other value, such as 5, falls through
    // the when and shows nothing.
    when (duration) {
        Toast.LENGTH_SHORT -> ToastUtils.showShort(content)
        Toast.LENGTH_LONG -> ToastUtils.showLong(content)
    }
}

/**
 * 显示toast
 * @param content 内容
 * @param duration 展示时间 0是短时间 1是长时间
 */
fun showToast(@StringRes content: Int, duration: Int = Toast.LENGTH_SHORT) {
    // Int.invalid() means no string resource and shows nothing.
    if (content == Int.invalid()) {
        return
    }
    // As in the String overload, a duration other than 0 or 1 shows nothing.
    when (duration) {
        Toast.LENGTH_SHORT -> ToastUtils.showShort(content)
        Toast.LENGTH_LONG -> ToastUtils.showLong(content)
    }
}


/**
 * 判断网络是否开启
 */
val hasNetworkAccess: Boolean
    @SuppressLint("MissingPermission")
    get() {
        // activeNetworkInfo is null when no network is active, which the branch below maps to
        // false.
        val cm = App.INSTANCE.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        // A network that is still connecting counts as access, so true does not mean data can flow
        // yet.
        return if (activeNetwork != null) {
            activeNetwork.isConnectedOrConnecting
        } else {
            false
        }
    }
