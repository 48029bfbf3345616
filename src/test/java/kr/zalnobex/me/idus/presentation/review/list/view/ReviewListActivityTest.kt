package kr.zalnobex.me.idus.presentation.review.list.view

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import host.ServerTest
import host.texts
import host.nextStarted
import host.shownViews
import host.tap
import host.waitFor
import host.signInDemo
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The product detail's reviews row: its "more" row opens the product's review list, which shows the stand-in's reviews. */
@RunWith(RobolectricTestRunner::class)
class ReviewListActivityTest : ServerTest() {

    @Test
    fun theDetailsMoreReviewsRowOpensTheProductsReviewList() {
        signInDemo()
        // The intent the home tab's feed cards start the detail with.
        val intent = ProductDetailActivity.createIntent(
            RuntimeEnvironment.getApplication(), "prod-mug-white", null, null, false, null, null, null
        )
        val detail = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().visible().get()
        val more = detail.getString(R.string.id_productReviewMoreView2)
        // The reviews follow the product's rows once loaded: the list is scrolled to them.
        // On the way the reviews' header shows their average rate (ten reviews of 4 and 5 stars: 4.7).
        var average = false
        waitFor("the product detail shows no row with more reviews") {
            average = average || "4.7" in texts(detail)
            detail.findViewById<RecyclerView>(R.id.rv_product_info)?.scrollBy(0, 250)
            more in texts(detail)
        }
        assertTrue("the detail's reviews header shows no average 4.7", average)
        tap(detail, more)

        val opened = nextStarted()
        assertEquals(ReviewListActivity::class.java.name, opened.component!!.className)
        assertEquals("prod-mug-white", opened.getStringExtra("product_uuid"))
        assertEquals("artist-hana", opened.getStringExtra("artist_uuid"))
        val list = Robolectric.buildActivity(ReviewListActivity::class.java, opened).setup().visible().get()
        waitFor("the review list shows no review of the product") {
            "Lovely plain mugs, they arrived well packed." in texts(list) && "Demo Buyer" in texts(list)
        }
        // The header above the reviews: the reviewed product's artist, name and review count.
        waitFor("the review list's header shows no product: ${texts(list)}") {
            texts(list).containsAll(listOf("Hana Ceramics", "White stoneware mug", "(10)"))
        }
    }
}
