package kr.zalnobex.me.idus.presentation.exhibition.detail.view

import android.app.Activity
import android.app.Dialog
import android.graphics.Typeface
import android.net.Uri
import android.widget.TextView
import app.handlers2.SchemeLink
import app.scheme.handler.AppBannerSchemeHandler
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The exhibition's sort chip opens the sort sheet, the sort in use marked; a chosen sort orders the products again. */
@RunWith(RobolectricTestRunner::class)
class ExhibitionSortTest : ServerTest() {

    @Test
    fun theSortChipsSheetSortsTheProducts() {
        signInDemo()
        // The app banner link (idus://client/appbanner?value=1) as the scheme's handler routes it.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppBannerSchemeHandler().handle(from, SchemeLink(Uri.parse("idus://client/appbanner?value=1"), "APPBANNER", mapOf("value" to "1")))
        val screen = Robolectric.buildActivity(ExhibitionDetailActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        waitFor(screen, "the exhibition's products did not show") { it.containsAll(listOf("Recommended", "Total 4", "Blue glaze mug")) }

        // The sort chip (the sort in use) opens the sheet with the sorts.
        tap(screen, "Recommended")
        waitFor("the sort sheet did not show its sorts") {
            ShadowDialog.getLatestDialog()?.let { dialog -> shownViews(dialog.window!!.decorView).any { it is TextView && it.text.toString() == "Low price" } } == true
        }
        val sheet = ShadowDialog.getLatestDialog()
        // The sort in use ("Recommended") is the one row in bold.
        val bold = { dialog: Dialog -> shownViews(dialog.window!!.decorView).filter { it is TextView && it.typeface?.style == Typeface.BOLD }.map { (it as TextView).text.toString() } }
        assertEquals(listOf("Recommended"), bold(sheet))
        clickableOf(shownViews(sheet.window!!.decorView).first { it is TextView && it.text.toString() == "Low price" }).performClick()

        // The sheet closes and the products come again cheapest first, under the chip "Low price".
        waitFor(screen, "the products were not sorted by low price") { "Low price" in it && "Recommended" !in it }
        val names = texts(screen).filter { it in listOf("Butter cookie box", "White stoneware mug", "Blue glaze mug", "Green side plate") }
        // (the first row shows: the recommended order began with the Blue glaze mug)
        assertEquals(listOf("Butter cookie box", "White stoneware mug"), names.take(2))
        assertEquals(false, sheet.isShowing)

        // Opened again, the sheet marks the new sort in use.
        tap(screen, "Low price")
        waitFor("the sort sheet does not mark Low price as the sort in use") {
            ShadowDialog.getLatestDialog().let { it !== sheet && it.isShowing && bold(it) == listOf("Low price") }
        }
    }
}
