package kr.zalnobex.me.idus.presentation.recent.view

import android.widget.TextView
import host.ServerTest
import host.nextStarted
import host.shownViews
import host.tap
import host.waitFor
import host.signInDemo
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The my-info tab's recently viewed row: its screen lists the products the user viewed, and a product opens its detail. */
@RunWith(RobolectricTestRunner::class)
class RecentlyViewedProductListActivityTest : ServerTest() {

    @Test
    fun aViewedProductIsListedAndOpensItsDetail() {
        signInDemo()
        val app = RuntimeEnvironment.getApplication()
        // The user views a product (the intent the home tab's feed cards start the detail with).
        val intent = ProductDetailActivity.createIntent(app, "prod-mug-white", null, null, false, null, null, null)
        val detail = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().visible().get()
        waitFor("the product detail did not load") { shownViews(detail.window.decorView).any { it is TextView && it.text.toString() == "Buy" } }

        // Started as the my-info tab's row starts it (from an activity).
        RecentlyViewedProductListActivity.RecentlyViewedLauncher.start(detail)
        val started = nextStarted()
        val list = Robolectric.buildActivity(RecentlyViewedProductListActivity::class.java, started).setup().visible().get()
        waitFor("the recently viewed list shows no product") {
            shownViews(list.window.decorView).any { it is TextView && it.text.toString() == "White stoneware mug" }
        }
        tap(list, "White stoneware mug")
        val opened = nextStarted()
        assertEquals(ProductDetailActivity::class.java.name, opened.component!!.className)
    }
}
