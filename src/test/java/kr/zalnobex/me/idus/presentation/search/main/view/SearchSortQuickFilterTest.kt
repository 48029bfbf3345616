package kr.zalnobex.me.idus.presentation.search.main.view

import android.widget.TextView
import host.ServerTest
import host.clickableOf
import host.shownViews
import host.signInDemo
import host.tap
import host.texts
import host.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The search results' sort chip opens the sort sheet, whose choice orders the results; the "On sale" chip narrows them. */
@RunWith(RobolectricTestRunner::class)
class SearchSortQuickFilterTest : ServerTest() {

    private val mugs = listOf("Blue glaze mug", "White stoneware mug")

    @Test
    fun theSortSheetOrdersAndTheSaleChipNarrowsTheResults() {
        signInDemo()
        // As the main screen's search bar starts it; the keyword typed and searched as the search home does.
        val screen = searchFor("mug")
        waitFor(screen, "the results showed no sort chip") { it.containsAll(listOf("Recommended", "On sale", "Total 2", "White stoneware mug")) }
        assertEquals(mugs, texts(screen).filter { it in mugs })

        // The sort chip opens the sort sheet; "Low price" closes it and the results come again cheapest first.
        tap(screen, "Recommended")
        waitFor("the sort sheet did not show its sorts") {
            ShadowDialog.getLatestDialog()?.let { dialog -> shownViews(dialog.window!!.decorView).any { it is TextView && it.text.toString() == "Low price" } } == true
        }
        val sheet = ShadowDialog.getLatestDialog()
        clickableOf(shownViews(sheet.window!!.decorView).first { it is TextView && it.text.toString() == "Low price" }).performClick()
        waitFor(screen, "the results were not sorted by low price") { "Low price" in it && "Recommended" !in it && it.filter { t -> t in mugs } == mugs.reversed() }
        assertEquals(false, sheet.isShowing)

        // The "On sale" chip narrows them to the discounted mug, in the sort chosen.
        tap(screen, "On sale")
        waitFor(screen, "the sale chip did not narrow the results") { "Total 1" in it && "Blue glaze mug" in it && "White stoneware mug" !in it && "Low price" in it }
    }
}
