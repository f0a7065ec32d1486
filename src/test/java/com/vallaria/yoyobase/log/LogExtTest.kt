/*
 * Checks that the logging helpers write to the Android log at the level their names give, read
 * back through ShadowLog. The ext functions are imported under aliases because the ext package has
 * functions of the same names as those this package calls unqualified.
 */
package com.vallaria.yoyobase.log

import android.util.Log
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import com.vallaria.yoyobase.utils.logJson
import com.vallaria.yoyobase.utils.logXML
import com.vallaria.yoyobase.utils.logd
import com.vallaria.yoyobase.utils.loge
import com.vallaria.yoyobase.utils.logi
import com.vallaria.yoyobase.utils.logv
import com.vallaria.yoyobase.utils.logw
import com.vallaria.yoyobase.utils.ext.logE as extLogE
import com.vallaria.yoyobase.utils.ext.logW as extLogW

@RunWith(RobolectricTestRunner::class)
class LogExtTest {

    /**
     * True if any captured entry has the given level and a message containing the text, so other
     * entries logged in the same run do not matter.
     */
    private fun logged(type: Int, text: String) =
        ShadowLog.getLogs().any { it.type == type && it.msg.contains(text) }

    @Test
    fun logITagsTheCallingFile() {
        "hello yoyo".logI()
        val item = ShadowLog.getLogs().last()
        assertEquals(Log.INFO, item.type)
        assertEquals("hello yoyo", item.msg)
        // The tag starts with the calling file's name and a colon, and the tag itself is the
        // failure message if it does not.
        assertTrue(item.tag, item.tag.startsWith("LogExtTest.kt:"))

        null.logE()
        assertEquals(Log.ERROR, ShadowLog.getLogs().last().type)
        // A null receiver still logs, with an empty message.
        assertEquals("", ShadowLog.getLogs().last().msg)
    }

    @Test
    fun extLogsReachTheLog() {
        "ext error".extLogE()
        "ext warning".extLogW()
        assertTrue(logged(Log.ERROR, "ext error"))
        assertTrue(logged(Log.WARN, "ext warning"))
    }

    @Test
    fun appLogReachesTheLog() {
        logi("app info")
        logv("app verbose")
        logd("app debug")
        logw("app warning")
        loge("app error")
        logJson("""{"yoyoKey":1}""")
        logXML("<yoyoNode/>")
        assertTrue(logged(Log.INFO, "app info"))
        assertTrue(logged(Log.VERBOSE, "app verbose"))
        assertTrue(logged(Log.DEBUG, "app debug"))
        assertTrue(logged(Log.WARN, "app warning"))
        assertTrue(logged(Log.ERROR, "app error"))
        // logJson reformats its input, adding a space after the colon, and writes it at debug
        // level; logXML also writes at debug level.
        assertTrue(logged(Log.DEBUG, "\"yoyoKey\": 1"))
        assertTrue(logged(Log.DEBUG, "<yoyoNode/>"))
    }
}
