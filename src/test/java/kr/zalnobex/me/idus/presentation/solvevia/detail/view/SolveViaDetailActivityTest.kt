package kr.zalnobex.me.idus.presentation.solvevia.detail.view

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import host.ServerTest
import user.session.UserSession
import host.nextStarted
import host.shownViews
import host.tap
import host.waitFor
import host.signInDemo
import kr.zalnobex.me.idus.presentation.solvevia.list.view.SolveViaListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.URL

/**
 * The weekly artists' list: an article's tap opens its detail, which titles the article and loads its page; its "Linked
 * products" sheet lists the article's products.
 */
@RunWith(RobolectricTestRunner::class)
class SolveViaDetailActivityTest : ServerTest() {

    @Test
    fun anArticleOpensItsDetailWithItsPageAndLinkedProducts() {
        signInDemo()
        val list = Robolectric.buildActivity(SolveViaListActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SolveViaListActivity::class.java)).setup().visible().get()
        val title = "A week at the wheel with Hana Ceramics"
        waitFor(list, "the list shows no article") { it.contains(title) }
        tap(list, title)

        val opened = nextStarted()
        assertEquals(SolveViaDetailActivity::class.java.name, opened.component!!.className)
        assertEquals("weekly-1", opened.getStringExtra(SolveViaDetailActivity.KEY_ARTICLE_ID))
        val detail = Robolectric.buildActivity(SolveViaDetailActivity::class.java, opened).setup().visible().get()
        val page = server.url() + "w/weekly-artists/weekly-1"
        waitFor(detail, "the detail shows no article") {
            it.contains(title) && shownViews(detail.window.decorView).filterIsInstance<WebView>().any { view -> view.url == page }
        }
        // The page it loads is the article's: its title, artist and text.
        val html = URL(page).readText()
        assertTrue(html, html.contains(title) && html.contains("Hana Ceramics") &&
            html.contains("Every mug is thrown, trimmed and glazed by hand in a small studio."))

        // "Linked products" loads the article's products (cms/weekly-artists/weekly-1/bottom-sheet) into its sheet; a
        // product's card opens the product's detail.
        tap(detail, "Linked products")
        fun rows() = detail.linkedProductBottomSheet?.let { shownViews(it.window!!.decorView).filterIsInstance<TextView>() }.orEmpty()
        waitFor("the sheet does not list the article's products") {
            rows().map { it.text.toString() }.containsAll(listOf("Blue glaze mug", "25,200", "White stoneware mug", "Green side plate"))
        }
        // Only a product sold under its price shows its original price: the mug sold at its price shows that once.
        assertEquals(rows().map { it.text }.toString(), 1, rows().count { it.text.startsWith("24,000") })
        // A card's favourite mark (its item's click) adds the product to the wishlist, and the card follows. The screen
        // takes a user without a login id (user_id, which the e-mail sign-in stores) for a guest.
        UserSession.setUserInfo(UserSession.getInstance().userInfo!!.copy(userId = "demo@example.com"))
        val mug = detail.viewModel.eventTracker.items.first { it.product.title == "White stoneware mug" }.product
        val wished = mug.isSelectedObservable.get()
        mug.postItemClick()
        waitFor("the card's favourite mark does not follow the wishlist") { mug.isSelectedObservable.get() != wished }
        tap(rows().first { it.text.toString() == "Blue glaze mug" })
        val product = nextStarted()
        assertEquals(ProductDetailActivity::class.java.name, product.component!!.className)
        assertEquals("prod-mug-blue", product.getStringExtra("key_product_uuid"))
    }
}
