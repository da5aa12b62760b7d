/*
 * Expects formatYuanSpan to group digits by thousands under one RelativeSizeSpan covering just the
 * ¥ sign.
 */
package app.util2

import android.text.style.RelativeSizeSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PriceFormatTest {
    @Test
    fun pricesAreGroupedWithTheCurrencySignShrunk() {
        val span = formatYuanSpan(1234567L, 0.6f)
        assertEquals("¥1,234,567", span.toString())
        val sizes = span.getSpans(0, span.length, RelativeSizeSpan::class.java)
        assertEquals(1, sizes.size)
        assertEquals(0, span.getSpanStart(sizes[0]))
        assertEquals(1, span.getSpanEnd(sizes[0]))
    }

    @Test
    fun unparsablePriceTextShowsZero() {
        // 12.5 is not a whole number, so it falls back to ¥0, while -1234 parses and keeps its
        // sign.
        assertEquals("¥0", "12.5".formatYuanSpanFromString(1f).toString())
        assertEquals("¥-1,234", "-1234".formatYuanSpanFromString(1f).toString())
    }
}
