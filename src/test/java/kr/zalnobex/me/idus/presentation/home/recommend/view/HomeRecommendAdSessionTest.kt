package kr.zalnobex.me.idus.presentation.home.recommend.view

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import home.showroom.adapter.ShowroomItem
import home.showroom.adapter.ShowroomViewHolder
import host.ServerTest
import host.clickableOf
import host.nextStarted
import host.shownViews
import host.waitFor
import host.waitForCompose
import host.signInDemo
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The home tab's recommendation row (the template's last unit): a product card opens the product's detail. */
@RunWith(RobolectricTestRunner::class)
class HomeRecommendAdSessionTest : ServerTest() {

    @Test
    fun aProductOfTheRecommendationRowOpensItsDetail() {
        signInDemo()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.rv_home)!!
        val card = {
            shownViews(main.window.decorView).firstOrNull {
                it is TextView && it.text.toString() == "Green side plate" && list.findContainingViewHolder(it) is ShowroomViewHolder
            }
        }
        // The row (the template's last unit, after the feed) is scrolled into view once it is listed.
        val adapter = list.adapter as app.dispatch7.HomeRecommendAdapter
        waitFor("the home tab lists no recommendation row") { adapter.differ.currentList.any { it is ShowroomItem } }
        list.scrollToPosition(adapter.differ.currentList.indexOfFirst { it is ShowroomItem })
        waitFor("the home tab shows no recommendation row") { card() != null }
        // The row's header (the answer's unit header) stands over it.
        waitForCompose(main, "the recommendation row shows no title") { "Recommended for you" in it }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit

        // Past the click throttle, the card (not its heart) opens the product.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickableOf(card()!!).performClick()
        val detail = nextStarted()
        assertEquals(ProductDetailActivity::class.java.name, detail.component?.className)
        assertEquals("prod-plate-green", detail.getStringExtra("key_product_uuid"))
    }
}
