package kr.zalnobex.me.idus.presentation.talk.detail.view

import android.webkit.WebView
import android.app.Activity
import android.widget.TextView
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import host.ServerTest
import host.nextStarted
import host.shownViews
import host.tap
import host.waitFor
import host.signInDemo
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The talk link opens the talk's detail: its title, its page and its empathy, which a tap adds and a new visit reads back. */
@RunWith(RobolectricTestRunner::class)
class TelriRoActivityTest : ServerTest() {

    @Test
    fun theTalkShowsItsPageAndKeepsTheEmpathy() {
        signInDemo()
        // The app's router (TelriRoHandler) opens the talk of the link's value.
        DeepLinkHandler.openUri(Robolectric.buildActivity(Activity::class.java).setup().get(), "idus://client/idustalkdetail?value=weekly-1")
        val opened = nextStarted()
        assertEquals(TelriRoActivity::class.java.name, opened.component!!.className)
        val talk = Robolectric.buildActivity(TelriRoActivity::class.java, opened).setup().visible().get()
        val page = server.url() + "w/weekly-artists/weekly-1"
        waitFor(talk, "the talk shows no title, page or linked products") {
            it.contains("A week at the wheel with Hana Ceramics") && it.contains("Do empathy") &&
                it.contains("Linked products") &&
                shownViews(talk.window.decorView).filterIsInstance<WebView>().any { view -> view.url == page }
        }
        tap(talk, "Do empathy")
        waitFor(talk, "the empathy is not counted") { it.contains("Empathy 1") }

        // A new visit reads the kept empathy from the server.
        val again = Robolectric.buildActivity(TelriRoActivity::class.java, opened).setup().visible().get()
        waitFor(again, "the kept empathy is not read back") { it.contains("Empathy 1") }
    }

    @Test
    fun theLinkedProductSheetListsTheTalksProductsAndOpensOne() {
        signInDemo()
        TelriRoActivity.Launcher.of(Robolectric.buildActivity(Activity::class.java).setup().get(), "weekly-1")
        val talk = Robolectric.buildActivity(TelriRoActivity::class.java, nextStarted()).setup().visible().get()
        waitFor(talk, "the talk has no linked products") { it.contains("Linked products") }
        tap(talk, "Linked products")
        // The sheet lists the talk's products from the server (the talk artist's), with their sale prices.
        val sheet = talk.bottomSheet!!.window!!.decorView
        fun rows() = shownViews(sheet).filterIsInstance<TextView>()
        waitFor("the sheet does not list the talk's products") {
            rows().map { it.text.toString() }.containsAll(listOf("Blue glaze mug", "25,200", "White stoneware mug", "Green side plate"))
        }
        // The original price beside the sale price is grouped as the other prices.
        waitFor("the sheet shows no original price: ${rows().map { it.text }}") { rows().any { it.text.toString() == "28,000원" } }
        tap(rows().first { it.text.toString() == "Blue glaze mug" })
        val detail = nextStarted()
        assertEquals(ProductDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("prod-mug-blue", detail.getStringExtra("key_product_uuid"))
    }
}
