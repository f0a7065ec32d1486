package com.vallaria.yoyobase.log

import com.vallaria.yoyobase.utils.ext.getOrEmpty

/**
 * Kotlin中String 对象扩展 info 日志打印
 */
fun String?.logI() {
    // A null receiver is passed through getOrEmpty instead of reaching SLogUtils as null.
    SLogUtils.i(2, this.getOrEmpty())
}

/**
 * Kotlin中String 对象扩展 error 日志打印
 */
fun String?.logE() {
    SLogUtils.e(2, this.getOrEmpty())
}

/**
 * Kotlin中String 对象扩展 debug 日志打印
 */
fun String?.logD() {
    SLogUtils.d(2, this.getOrEmpty())
}
