package com.vallaria.yoyobase.log

import com.vallaria.yoyobase.utils.ext.getOrEmpty

/**
 * Callable on a null String; the receiver passes through getOrEmpty first.
 */
fun String?.logI() {
    SLogUtils.i(this.getOrEmpty(), 2)
}


fun String?.logE() {
    SLogUtils.e(this.getOrEmpty(),2)
}

fun String?.logD(){
    SLogUtils.d(this.getOrEmpty(),2)
}
