package com.vallaria.yoyobase.log

import android.util.Log

/**
 * Writes to android.util.Log with a tag naming the calling code: depth is how many stack frames
 * above SLogUtils that code stands.
 */
object SLogUtils {

    fun i(depth: Int, msg: String) {
        Log.i(tag(depth), msg)
    }

    fun e(depth: Int, msg: String) {
        Log.e(tag(depth), msg)
    }

    fun d(depth: Int, msg: String) {
        Log.d(tag(depth), msg)
    }

    // Frame 0 is tag itself and frame 1 the SLogUtils method that called it.
    private fun tag(depth: Int): String {
        val caller = Throwable().stackTrace[depth + 1]
        return "${caller.fileName}:${caller.lineNumber}"
    }
}
