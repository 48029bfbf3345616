package kr.zalnobex.me.idus.presentation.home.recommend.view

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch7.HomeRecommendAdapter
import androidx.core.view.children
import app.template.ui.TemplateItem as RelatedProductsRow
import app.template.ui.TemplateViewHolder
import feedproduct.FeedProductViewHolder
import host.texts
import host.clickableOf
import host.shownViews
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import productcard.ProductCardItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import host.ServerTest
import host.startedFrom
import host.waitFor
import host.signInDemo

@RunWith(RobolectricTestRunner::class)
class HomeRecommendFragmentTest : ServerTest() {

    @Test
    fun aProductCardOfTheHomeFeedOpensItsDetailAndBackOnTheFeedItsRelatedProductsShow() {
        signInDemo()
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = screen.get()
        val list = main.findViewById<RecyclerView>(R.id.rv_home)!!
        // The home tab's feed unit lists the stand-in's products as cards (below the fold of the test's screen).
        val adapter = list.adapter as HomeRecommendAdapter
        waitFor("the home feed shows no product card") { adapter.differ.currentList.any { it is ProductCardItem } }
        list.scrollToPosition(adapter.differ.currentList.indexOfFirst { it is ProductCardItem && it.name == "White stoneware mug" })
        val card = { shownViews(main.window.decorView).firstOrNull { it is TextView && it.text.toString() == "White stoneware mug" && list.findContainingViewHolder(it) is FeedProductViewHolder } }
        waitFor("the feed's card is not shown") { card() != null }

        // The app's clock moves past the click throttle (half a second) first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickableOf(card()!!).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = startedFrom(main, ProductDetailActivity::class.java)
        assertEquals("prod-mug-white", started.getStringExtra("key_product_uuid"))

        // Back on the feed (the tab resumes), the products related to the tapped one
        // (api/v4/product-home/product-relation-recommend/{uuid}) show as a row after its card: title, names.
        screen.pause().resume()
        waitFor("the feed has no related products row") { adapter.differ.currentList.any { it is RelatedProductsRow } }
        list.scrollToPosition(adapter.differ.currentList.indexOfFirst { it is RelatedProductsRow })
        val row = { list.children.firstOrNull { list.getChildViewHolder(it) is TemplateViewHolder } }
        waitFor("the related row shows ${row()?.let { texts(it) }}") {
            row()?.let { texts(it).containsAll(listOf("Related to White stoneware mug", "Blue glaze mug", "Green side plate")) } == true
        }
        // A product of the row opens its detail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickableOf(shownViews(row()!!).first { it is TextView && it.text.toString() == "Green side plate" }).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("prod-plate-green", startedFrom(main, ProductDetailActivity::class.java).getStringExtra("key_product_uuid"))
    }

    @Test
    fun theFeedsLastCardOnAnEvenPositionTakesItsRelatedProductsRowRightAfterIt() {
        signInDemo()
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = screen.get()
        val list = main.findViewById<RecyclerView>(R.id.rv_home)!!
        val adapter = list.adapter as HomeRecommendAdapter
        // The feed's pages come as the list nears its end; its seventh and last card (feed position 6, the left
        // column) is the stand-in's last product.
        val isLast = { item: Any -> item is ProductCardItem && item.name == "Butter cookie box" }
        waitFor("the home feed did not show its last card") {
            list.scrollToPosition((adapter.itemCount - 1).coerceAtLeast(0))
            adapter.differ.currentList.any(isLast)
        }
        list.scrollToPosition(adapter.differ.currentList.indexOfFirst(isLast))
        val card = { shownViews(main.window.decorView).firstOrNull { it is TextView && it.text.toString() == "Butter cookie box" && list.findContainingViewHolder(it) is FeedProductViewHolder } }
        waitFor("the feed's last card is not shown") { card() != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickableOf(card()!!).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("prod-cookie-box", startedFrom(main, ProductDetailActivity::class.java).getStringExtra("key_product_uuid"))

        // Back on the feed, the related products row stands right after that card, at the end of the list.
        screen.pause().resume()
        waitFor("the feed has no related products row") { adapter.differ.currentList.any { it is RelatedProductsRow } }
        val items = adapter.differ.currentList
        assertEquals(items.indexOfFirst(isLast) + 1, items.indexOfFirst { it is RelatedProductsRow })
    }
}
