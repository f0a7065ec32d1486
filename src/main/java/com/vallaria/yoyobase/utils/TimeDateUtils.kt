/*
 * Holds date pattern constants and formats millisecond timestamps with a new SimpleDateFormat on
 * each call, using the default locale and time zone.
 */
package com.vallaria.yoyobase.utils

import android.annotation.SuppressLint
import java.text.SimpleDateFormat

/**
 * 时间工具类
 */
object TimeDateUtils {

    const val yyyy_MM_dd = "yyyy/MM/dd"
    const val yyyy_MM_dds = "yyyy-MM-dd"
    const val yyyy_MM_ddss = "yyyy.MM.dd"
    const val yyyyMMdd = "yyyyMMdd"
    const val HH_mm = "HH:mm"
    const val yyyy_MM_dd_HH_mm_ss = "yyyy-MM-dd HH:mm:ss"

    /**
     * 按格式返回时间字符串
     *
     * @param pattern 返回时间格式
     * @param time    时间
     * @return 格式化后的时间
     */
    @SuppressLint("SimpleDateFormat")
    fun getDateFormat(pattern: String, time: Long): String {
        // time is epoch milliseconds, so 0 with HH:mm gives 00:00 only when the default zone is
        // UTC.
        return SimpleDateFormat(pattern).format(time)
    }


}
