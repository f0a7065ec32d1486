package com.vallaria.yoyobase.utils.ext

import android.os.SystemClock

class ClickActionDebouncer(
    private val action: () -> Unit,
    private val defaultIntervalMilliseconds: Long = DEBOUNCE_INTERVAL_MILLISECONDS) {

    /**
     * Starts at zero, so the first call runs once the device has been up longer than the interval.
     */
    private var lastActionTime = 0L

    /**
     * Call notifyAction once you want to perform some click action. It will execute
     * the action only if more than [defaultIntervalMilliseconds] milliseconds passed since the previous execution.
     */
    fun notifyAction() {
        val now = SystemClock.elapsedRealtime()
        val millisecondsPassed = now - lastActionTime
        // Strict comparison: a call exactly 600 ms after the last one is dropped.
        val actionAllowed = millisecondsPassed > defaultIntervalMilliseconds
        if (actionAllowed) {
            lastActionTime = now
            action()
        }
    }

    companion object {
        const val DEBOUNCE_INTERVAL_MILLISECONDS = 600L
    }
}
