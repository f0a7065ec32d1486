package com.vallaria.yoyobase.utils.ext

import android.graphics.Color
import android.support.annotation.ColorInt
import android.view.Gravity
import android.widget.Toast

import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonParseException
import com.vallaria.yoyobase.R
import com.vallaria.yoyobase.utils.loge
import com.vallaria.yoyobase.utils.logd
import com.vallaria.yoyobase.utils.logi
import com.vallaria.yoyobase.utils.logw
import com.vallaria.yoyobase.utils.showCustomToast
import com.vallaria.yoyobase.utils.showToast

fun String.Companion.empty(): String = ""

/**
 * 문자열 값이 null 이거나 empty 인 경우, 빈 문자열을 반환합니다.
 */
fun String?.getOrEmpty(): String = if (this.isNullOrEmpty() || this == "null") {
    // The literal text "null" is treated like a missing value, so it also becomes empty.
    String.empty()
} else {
    this
}

/**
 * 문자열 값이 empty 인 경우, 주어진 파라미터 값으로 반환합니다.
 * @param value fallback value 입니다.
 */
fun String.emptyThen(value: String): String = ifEmpty {
    value
}

/**
 * 문자열 값이 null 이거나 empty 인 경우, 전달받은 파라미터 값을 반환합니다.
 * @param defaultValue 전달받은 파라미터 값입니다. (default: -1)
 */
fun String?.toSafeInt(defaultValue: Int = Int.invalid()): Int = try {
    val formatted = getOrEmpty()
    // isParsable lets decimals like "1.5" through, so toInt throws here. Such values, and ones
    // beyond Int range like "9999999999", fall to the catch and return defaultValue.
    if (formatted.isEmpty()) defaultValue else if (this@toSafeInt.isParsable()) formatted.toInt() else defaultValue
} catch (e: NumberFormatException) {
    "An error occurred while format the value = $this".logE()
    defaultValue
}

fun Double?.getOrDefault(defaultValue: Double = Int.invalid().toDouble()) = this ?: defaultValue

/**
 * 문자열 값이 null 이거나 empty 인 경우, 전달받은 파라미터 값을 반환합니다.
 * @param defaultValue 전달받은 파라미터 값입니다. (default: -1)
 */
fun String?.toSafeDouble(defaultValue: Double = Int.invalid().toDouble()): Double {

    val formatted = getOrEmpty()
    return if (formatted.isEmpty()) {
        defaultValue
    } else if (this@toSafeDouble.isParsable()) {
        // Any exception from the conversion is logged and mapped to defaultValue.
        try { formatted.toDouble() } catch (e: Exception) { e.toString().logE(); defaultValue }
    } else {
        defaultValue
    }
}

/**
 * 문자열 값이 null 이거나 empty 인 경우, 전달받은 파라미터 값을 반환합니다.
 * @param defaultValue 전달받은 파라미터 값입니다. (default: -1)
 */
fun String?.toSafeLong(defaultValue: Long = Int.invalid().toLong()): Long = try {
    val formatted = getOrEmpty()
    if (formatted.isEmpty()) {
        defaultValue
    } else if (this@toSafeLong.isParsable()) {
        // Values beyond Long range pass isParsable but throw here, which also yields defaultValue.
        formatted.toLong()
    } else {
        defaultValue
    }
} catch (e: NumberFormatException) {
    "An error occurred while format the value = $this".logE()
    defaultValue
}

/**
 * 문자열 값이 null 이거나 empty 인 경우, 전달받은 파라미터 값을 반환합니다.
 * @param defaultValue 전달받은 파라미터 값입니다. (default: 0)
 */
fun String?.toSafeFloat(defaultValue: Float = 0F): Float = try {

    // Unlike the other toSafe conversions, the fallback here defaults to 0F rather than -1.
    val formatted = getOrEmpty()
    if (formatted.isEmpty()) {
        defaultValue
    } else if (this@toSafeFloat.isParsable()) {
        formatted.toFloat()
    } else {
        defaultValue
    }
} catch (e: NumberFormatException) {
    "An error occurred while format the value = $this".logE()
    defaultValue
}

/**
 * 이 Boolean 값이 null 일 경우 false 를 반환합니다.
 */
fun Boolean?.getOrDefault(): Boolean = this ?: false

/**
 * 이 Long 값이 null 일 경우 0L 을 반환합니다.
 */
fun Long?.getOrDefault(): Long = this ?: 0L

/**
 * 이 Int 값이 null 일 경우 기본값을 반환합니다.
 */
fun Int?.getOrDefault(defaultValue: Int = Int.invalid()): Int = this ?: defaultValue

/**
 * 유효하지 않은 값을 반환합니다.
 */
fun Int.Companion.invalid(): Int = -1

/**
 * 유효하지 않은 값을 반환합니다.
 */
fun Long.Companion.invalid(): Long = -1L

/**
 * 이 String 값을 logE 로 출력합니다. (null 인 경우 빈 문자열)
 */
fun String?.logE() = loge(getOrEmpty())

/**
 * 이 String 값을 logD 로 출력합니다. (null 인 경우 빈 문자열)
 */
fun String?.logD() = logd(getOrEmpty())

/**
 * 이 String 값을 logI 로 출력합니다. (null 인 경우 빈 문자열)
 */
fun String?.logI() = logi(getOrEmpty())

/**
 * 이 String 값을 logW 로 출력합니다. (null 인 경우 빈 문자열)
 */
fun String?.logW() = logw(getOrEmpty())


/**
 * 주어진 구분자로 String -> Pair 로 변환
 */
fun String.toPair(delimiters: String): Pair<String, String> {

    if (this.contains(delimiters, true)) {
        val split = this.split(delimiters)
        // Exactly one delimiter is required; "a=b=c" or a missing delimiter yields a pair of empty
        // strings.
        if (split.size == 2) {
            return Pair(split[0], split[1])
        }
    }

    return Pair(String.empty(), String.empty())
}


/** Toast */
/** 짧게 성공 메시지 출력 */
fun String?.shortSuccessToast(
    isLong: Boolean = false,
    @ColorInt msgColor: Int = Color.WHITE,
    textSize: Int = AdaptScreenUtils.pt2Px(36F),
    gravity: Int = Gravity.BOTTOM,
    bgResource: Int = R.drawable.cm_success
) {
    showCustomToast(getOrEmpty(), bgResource, msgColor, textSize, gravity, isLong)
}

/** 짧게 실패 메시지 출력 */
fun String?.shortWarningToast(
    isLong: Boolean = false,
    @ColorInt msgColor: Int = Color.WHITE,
    textSize: Int = AdaptScreenUtils.pt2Px(36F),
    gravity: Int = Gravity.BOTTOM,
    bgResource: Int = R.drawable.cm_fail
){
    showCustomToast(getOrEmpty(), bgResource, msgColor, textSize, gravity, isLong)
}

/** 짧은 Toast */
fun String?.shortToast(
    duration: Int = Toast.LENGTH_SHORT
) = showToast(getOrEmpty(), duration)

fun Int.shortToast(
    duration: Int = Toast.LENGTH_SHORT
) = showToast(this, duration)


/**
 * @return 문자열 값이 empty 인 경우, default 를 반환합니다.
 */
inline fun <reified T> String.getEmptyOrDefault(default: () -> T): T =
    if (isNullOrEmpty() || this == "null") default() else this as T


/**
 * Remove All of Whitespaces
 */
fun String?.trimAllWhitespace(): String = this.getOrEmpty().filter { !it.isWhitespace() }


/**
 * Extension to safe way to determine parsable float or int
 */
fun String?.isParsable(): Boolean {

    val str = this.getOrEmpty()
    if (str.isEmpty()) return false
    // A trailing '.' is rejected, so "1." gives false even though a bare leading dot like ".5"
    // passes.
    if (str[str.length - 1] == '.') return false

    return if (str[0] == '-') {
        if (str.length == 1) false else withDecimalsParsing(str, 1)
    } else {
        withDecimalsParsing(str, 0)
    }
}

/**
 * Accepts only digits and at most one '.', from beginIdx on. Signs after index 0, '+', exponents
 * and whitespace all make it false, e.g. "1.2.3" and "1e5" both fail.
 */
private fun withDecimalsParsing(str: String, beginIdx: Int): Boolean {
    var decPointCount = 0
    for (i in beginIdx until str.length) {
        if (str[i] != '.' && !str[i].isDigit()) return false

        if (str[i] == '.') decPointCount++
        if (decPointCount > 1) return false
    }
    return true
}

/**
 * Null input gives null without parsing. Only JsonParseException is caught and mapped to null.
 */
fun <T> String?.jsonToSafeObject(type: Class<T>) : T? {
    return if (this == null)
        null
    else
        try {
            GsonUtils.fromJson(this, type)
        } catch (e: JsonParseException) {
            e.printStackTrace()
            null
        }
}
