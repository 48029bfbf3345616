package kr.zalnobex.me.idus.presentation.home.recommend.view

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch7.HomeRecommendAdapter
import feedproduct.FeedProductViewHolder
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
    fun aProductCardOfTheHomeFeedOpensItsDetail() {
        signInDemo()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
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
    }
}
