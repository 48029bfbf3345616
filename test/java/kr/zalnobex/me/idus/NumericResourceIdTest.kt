package kr.zalnobex.me.idus

import android.content.Context
import androidx.core.content.ContextCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Resource ids written as numbers in the code (res/values/public.xml) resolve to what the code expects. */
@RunWith(RobolectricTestRunner::class)
class NumericResourceIdTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun numericIdsResolveToTheirResources() {
        // UserInfoViewModel: the "clear cached images" row, its title and text colour.
        assertEquals(R.color.user_info_clear_cache_text, 2131100628)
        assertEquals(0xFF333333.toInt(), ContextCompat.getColor(context, 2131100628))
        assertEquals("Clear cached images", context.getString(2132018187))
        // GiftCheckoutViewModel formats prices with one argument.
        assertEquals("1,000 won", context.getString(2132017682, "1,000"))
        // The installment labels, one per month code of the checkout.
        assertEquals(12, context.resources.getStringArray(2130903041).size)
        // Compose image placeholder (Images.kt) and a StyleableIds attribute (DotIndicator size).
        assertNotNull(ContextCompat.getDrawable(context, 2131232214))
        assertEquals("dotSize", context.resources.getResourceEntryName(2130969268))
    }
}
