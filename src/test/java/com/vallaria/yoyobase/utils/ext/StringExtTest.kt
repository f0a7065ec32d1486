/*
 * Checks the String and number extensions. These cover conversions that fall back to a default
 * instead of throwing, the parse check, null defaults, text cleanup, splitting into a pair, JSON
 * parsing and an inclusive range test. Values outside a type's range, or in a form a helper
 * rejects, return the default.
 */
package com.vallaria.yoyobase.utils.ext

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StringExtTest {

    class Item(val name: String = "", val count: Int = 0)

    @Test
    fun safeConversions() {
        assertEquals(12, "12".toSafeInt())
        assertEquals(-1, "1.5".toSafeInt())
        /**
         * 9999999999 is above Int.MAX_VALUE, so it falls back to -1, while toSafeLong below
         * accepts the same text.
         */
        assertEquals(-1, "9999999999".toSafeInt())
        assertEquals(7, "abc".toSafeInt(7))
        assertEquals(-1, null.toSafeInt())
        assertEquals(-2.5, "-2.5".toSafeDouble(), 0.0)
        /**
         * Exponent notation is rejected and gives the -1.0 default.
         */
        assertEquals(-1.0, "1e5".toSafeDouble(), 0.0)
        assertEquals(9999999999L, "9999999999".toSafeLong())
        /**
         * Twenty digits overflow Long, so the default -1 comes back.
         */
        assertEquals(-1L, "99999999999999999999".toSafeLong())
        assertEquals(-1L, "null".toSafeLong())
        assertEquals(0.5F, ".5".toSafeFloat())
        /**
         * "1." is rejected; with no default given, toSafeFloat returns 0F rather than the -1 of
         * the Int, Long and Double forms.
         */
        assertEquals(0F, "1.".toSafeFloat())
        assertEquals(3F, "x".toSafeFloat(3F))
    }

    @Test
    fun parsableAndDefaults() {
        assertTrue("-1.25".isParsable())
        assertFalse("-".isParsable())
        assertFalse("1.2.3".isParsable())
        // A leading plus, a lone minus, two points and an empty string are all rejected.
        assertFalse("+1".isParsable())
        assertFalse("".isParsable())
        assertEquals(-1.0, (null as Double?).getOrDefault(), 0.0)
        assertEquals(-1, (null as Int?).getOrDefault())
        // The null defaults differ by type: -1 for Double and Int, 0 for Long and false for
        // Boolean.
        assertEquals(0L, (null as Long?).getOrDefault())
        assertFalse((null as Boolean?).getOrDefault())
        assertEquals(-1, Int.invalid())
        assertEquals(-1L, Long.invalid())
    }

    @Test
    fun textHelpers() {
        // The literal text "null" is treated like a null receiver.
        assertEquals("", "null".getOrEmpty())
        assertEquals("", null.getOrEmpty())
        assertEquals("a", "a".getOrEmpty())
        assertEquals("x", "".emptyThen("x"))
        assertEquals("a", "a".emptyThen("x"))
        assertEquals("d", "null".getEmptyOrDefault { "d" })
        assertEquals("abc", "abc".getEmptyOrDefault { "d" })
        assertEquals("abc", " a b\tc\n".trimAllWhitespace())
        assertEquals("", null.trimAllWhitespace())
        assertEquals(Pair("key", "value"), "key=value".toPair("="))
        // Three parts, or no separator at all, give two empty strings rather than throwing.
        assertEquals(Pair("", ""), "a=b=c".toPair("="))
        assertEquals(Pair("", ""), "abc".toPair("="))
    }

    @Test
    fun jsonToObject() {
        val item = """{"name":"yoyo","count":3}""".jsonToSafeObject(Item::class.java)!!
        assertEquals("yoyo", item.name)
        assertEquals(3, item.count)
        // Truncated JSON and a null receiver both give null instead of an exception.
        assertNull("""{"name":""".jsonToSafeObject(Item::class.java))
        assertNull(null.jsonToSafeObject(Item::class.java))
    }

    @Test
    fun numberBetweenIsInclusive() {
        assertTrue(1.between(1, 5))
        assertTrue(5.between(1, 5))
        assertFalse(6.between(1, 5))
        assertTrue(3L.between(1, 5))
        assertTrue(2.5.between(1, 5))
        assertFalse(5.5.between(1, 5))
        // With the bounds reversed no value lies between them, so the check is false.
        assertFalse(3.between(5, 1))
    }
}
