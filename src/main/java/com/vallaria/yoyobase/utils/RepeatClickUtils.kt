/*
 * Rate-limits actions per tag, keeping the last accepted time for each tag in a shared map.
 */
package com.vallaria.yoyobase.utils

import java.util.Date

/**
 * 防重复点击
 */
object RepeatClickUtils {

    var tagPool: MutableMap<String, Long> = mutableMapOf()

    fun isRepeat(tag: String, interval: Long): Boolean {
        val time = tagPool[tag]
        val nowTime = Date().time
        if (time == null) {
            tagPool[tag] = nowTime
            return false
        }
        val dTime = nowTime - time
        // A repeat keeps the old stamp: with interval 500, clicks at 0, 300 and 600 return false,
        // true, false.
        tagPool[tag] = if (dTime < interval) time else nowTime
        return dTime < interval
    }
}
