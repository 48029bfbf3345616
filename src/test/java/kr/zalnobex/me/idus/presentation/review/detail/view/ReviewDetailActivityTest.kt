package kr.zalnobex.me.idus.presentation.review.detail.view

import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import host.routedTo
import host.ServerTest
import host.nextStarted
import host.tap
import host.waitFor
import host.signInDemo
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.review.my.main.view.MyReviewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** My reviews' written page: a review's tap opens its detail, which shows the stand-in's review, writer and product. */
@RunWith(RobolectricTestRunner::class)
class ReviewDetailActivityTest : ServerTest() {

    @Test
    fun aWrittenReviewOpensItsDetail() {
        signInDemo()
        val intent = Intent(RuntimeEnvironment.getApplication(), MyReviewActivity::class.java)
        val reviews = Robolectric.buildActivity(MyReviewActivity::class.java, intent).setup().visible().get()
        reviews.findViewById<ViewPager>(R.id.vp_base)!!.currentItem = 1
        val text = "Lovely plain mugs, they arrived well packed."
        waitFor(reviews, "the written page shows no review") { it.contains(text) }
        tap(reviews, text)

        val opened = nextStarted()
        assertEquals(ReviewDetailActivity::class.java.name, opened.component!!.className)
        assertEquals("review-8001", opened.getStringExtra("review_uuid"))
        val detail = Robolectric.buildActivity(ReviewDetailActivity::class.java, opened).setup().visible().get()
        waitFor(detail, "the review detail shows no review") {
            it.contains(text) && it.contains("Demo Buyer") && it.contains("2026-12-03") &&
                it.contains("White stoneware mug") && it.contains("Default")
        }
    }

    /** A review with a photo (its link, as the app's router starts it): the detail shows the photo as a full pager page. */
    @Test
    fun aReviewWithAPhotoShowsItInItsPager() {
        signInDemo()
        val opened = routedTo("idus://client/review?value=review-8102", ReviewDetailActivity::class.java)
        val detail = Robolectric.buildActivity(ReviewDetailActivity::class.java, opened).setup().visible().get()
        waitFor(detail, "the review detail shows no review") {
            it.contains("A little heavier than I thought, but it keeps tea warm for long.")
        }
        val pages = detail.findViewById<ViewPager2>(R.id.vp_review_detail_image)!!.getChildAt(0) as RecyclerView
        waitFor("the pager shows no photo page") { pages.getChildAt(0)?.findViewById<ImageView>(R.id.iv_review_image) != null }
    }
}
