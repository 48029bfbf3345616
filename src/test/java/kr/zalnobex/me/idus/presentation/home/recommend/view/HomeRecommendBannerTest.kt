package kr.zalnobex.me.idus.presentation.home.recommend.view

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dispatch7.HomeRecommendAdapter
import banner.BannerViewHolder
import banner.viewmodel.BannerViewModel
import host.ServerTest
import host.clickableOf
import host.nextStarted
import host.waitFor
import host.signInDemo
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.webview.view.WebViewClientActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeRecommendBannerTest : ServerTest() {

    @Test
    fun theHomeBannerUnitShowsItsBannersAndATapOpensItsTarget() {
        signInDemo()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.rv_home)!!
        val adapter = list.adapter as HomeRecommendAdapter
        // The template's first unit is the stand-in's banner unit: a row of its two banners.
        waitFor("the home tab shows no banner row") {
            // The units arrive in any order; one laid out before the banner's arrival stays the list's anchor, so the
            // banner row can come in above the shown rows: the list is scrolled to its top, as a user would.
            if (adapter.differ.currentList.firstOrNull() is BannerViewModel) list.scrollToPosition(0)
            list.findViewHolderForAdapterPosition(0) is BannerViewHolder
        }
        assertEquals(2, (adapter.differ.currentList[0] as BannerViewModel).items.size)
        val pager = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ViewPager2>(R.id.vp_banner)!!
        // The tab's auto-scroll (one page, three seconds after the tab resumed) has passed before the taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit

        // The first banner is a web page: the in-app web view opens it.
        val web = tapBanner(pager, 0)
        assertEquals(WebViewClientActivity::class.java.name, web.component?.className)
        assertTrue(web.getStringExtra(WebViewClientActivity.EXTRA_URL)!!.endsWith("/board/notice/list"))

        // The second is the app's link of a product: the scheme router opens its detail.
        val product = tapBanner(pager, 1)
        assertEquals(ProductDetailActivity::class.java.name, product.component?.className)
        assertEquals("prod-mug-blue", product.getStringExtra("key_product_uuid"))
    }

    /** Shows the page of the banner at [index] and taps it past the click throttle; the screen the tap started. */
    private fun tapBanner(pager: ViewPager2, index: Int): Intent {
        pager.setCurrentItem(pager.currentItem - pager.currentItem % 2 + index, false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
        clickableOf(page).performClick()
        return nextStarted()
    }
}
