/*
 * Checks three helpers: date formatting with fixed patterns, repeat-click detection kept per tag,
 * and writing and reading a text file. A temporary folder rule gives each run its own directory.
 */
package com.vallaria.yoyobase.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class UtilsTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun dateFormat() {
        val zone = TimeZone.getDefault()
        try {
            // Formatting uses the default zone, so the test pins UTC and restores the old zone in
            // finally, because the default is shared by the whole JVM.
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
            assertEquals("2021-03-04 05:06:07",
                TimeDateUtils.getDateFormat(TimeDateUtils.yyyy_MM_dd_HH_mm_ss, 1614834367000L))
            assertEquals("2021/03/04", TimeDateUtils.getDateFormat(TimeDateUtils.yyyy_MM_dd, 1614834367000L))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun repeatClickByTag() {
        assertFalse(RepeatClickUtils.isRepeat("save", 400))
        // Tags are tracked separately, so the first click on "other" is not a repeat.
        assertFalse(RepeatClickUtils.isRepeat("other", 400))
        Thread.sleep(150)
        // 150 ms after the first "save" click lies inside the 400 ms window.
        assertTrue(RepeatClickUtils.isRepeat("save", 400))
        // The repeat at 150 ms does not restart the window, so 450 ms after the first click is free.
        Thread.sleep(300)
        assertFalse(RepeatClickUtils.isRepeat("save", 400))
        // The accepted click at 450 ms starts a new window, so an immediate second click is a
        // repeat again.
        assertTrue(RepeatClickUtils.isRepeat("save", 400))
    }

    @Test
    fun writeAndReadAFile() {
        val path = File(folder.root, "note.txt").path
        MyFileUtils.writeFile(path, "hello yoyo")
        assertEquals("hello yoyo", MyFileUtils.readFile(path))
        MyFileUtils.writeFile(path, "")
        // Writing an empty string leaves the earlier content in place.
        assertEquals("hello yoyo", MyFileUtils.readFile(path))
        // Three bytes a character, so the 1024-byte chunks split some of them.
        val chinese = "你好".repeat(300)
        MyFileUtils.writeFile(path, chinese)
        assertEquals(chinese, MyFileUtils.readFile(path))
        assertNull(MyFileUtils.readFile(File(folder.root, "missing.txt").path))
        // A missing file and an empty path both read as null.
        assertNull(MyFileUtils.readFile(""))
    }
}
