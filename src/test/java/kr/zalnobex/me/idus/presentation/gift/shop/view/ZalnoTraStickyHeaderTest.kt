package kr.zalnobex.me.idus.presentation.gift.shop.view

import android.widget.LinearLayout
import android.widget.TextView
import host.ServerTest
import host.tap
import host.waitFor
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The gift tab's sticky header: the stand-in's occasions as chips above the gift sections, the asked occasion's chip
 * selected; a chip's tap reloads the tab for its occasion.
 */
@RunWith(RobolectricTestRunner::class)
class ZalnoTraStickyHeaderTest : ServerTest() {

    @Test
    fun theOccasionChipsShowAboveTheSectionsAndAChipReloadsTheTabForItsOccasion() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main, main.getString(R.string.main_bottom_gift))
        waitFor(main, "the gift tab shows no occasion chips") { it.containsAll(listOf("Birthday", "Housewarming", "Birthday best gifts")) }
        val chips = main.findViewById<LinearLayout>(R.id.ll_gift_shop_sticky_chips)!!
        val selected = { (0 until chips.childCount).map { chips.getChildAt(it) as TextView }.filter { it.isSelected }.map { it.text.toString() } }
        assertEquals(listOf("Birthday"), selected())

        tap(main, "Housewarming")
        waitFor(main, "the chip did not reload the tab for its occasion") { "Housewarming best gifts" in it && "Birthday best gifts" !in it }
        assertEquals(listOf("Housewarming"), selected())
    }
}
