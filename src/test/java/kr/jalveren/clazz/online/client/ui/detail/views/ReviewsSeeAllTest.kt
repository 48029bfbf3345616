package kr.jalveren.clazz.online.client.ui.detail.views

import android.widget.ImageView
import api.OnlineClassApi
import io.reactivex.Single
import java.lang.reflect.Proxy
import kr.jalveren.clazz.online.client.api.model.review.ReviewDetail
import kr.jalveren.clazz.online.client.ui.detail.viewmodel.ReviewsViewModel
import kr.jalveren.iduscommon.v2.api.model.Items
import host.ServerTest
import host.shownViews
import kr.zalnobex.me.idus.R
import host.waitFor
import host.clickableOf
import host.signInDemo
import host.startedFrom
import kr.jalveren.clazz.online.client.ui.review.views.ReviewDetailActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReviewsSeeAllTest : ServerTest() {

    @Test
    fun seeAllOpensTheClassReviewListAndAReviewOpensItsDetailWithItsPicture() {
        signInDemo()
        val detail = classDetail(701)
        waitFor(detail, "Embroidery basics at home")
        // The review part's "see all" opens the review list (ReviewsFragment in the detail's navigation host).
        clickableOf(waitFor(detail, "See all reviews")).performClick()
        val row = waitFor(detail, "Good pace for beginners.")
        // The review's row shows its picture (Jisoo Kim's review has one).
        fun pictures(screen: android.app.Activity) = shownViews(screen.window.decorView).filterIsInstance<ImageView>().filter { it.drawable != null }
        waitFor("the review row shows no picture") { pictures(detail).any { it.id == R.id.iv_summary_review_image } }
        clickableOf(row).performClick()
        val started = startedFrom(detail, ReviewDetailActivity::class.java)
        val review = Robolectric.buildActivity(ReviewDetailActivity::class.java, started).setup().get()
        val text = waitFor(review, "Good pace for beginners.")
        // The review's text is drawn: its part of the screen is not covered by the comment box (a visible area).
        assertTrue("the review text is not drawn", text.getGlobalVisibleRect(android.graphics.Rect()))
        // The detail shows the writer and the review's picture.
        waitFor(review, "the review detail shows no writer") { "Jisoo Kim" in it }
        waitFor("the review detail shows no picture") { pictures(review).any { it.parent == review.findViewById(R.id.ll_review_images) } }
    }

    @Test
    fun aReviewAnswerWithoutItemsGivesAnEmptyList() {
        val api = Proxy.newProxyInstance(OnlineClassApi::class.java.classLoader, arrayOf(OnlineClassApi::class.java)) { _, _, _ ->
            Single.just(Items<ReviewDetail>(null, null))
        } as OnlineClassApi
        val reviews = ReviewsViewModel(api, RuntimeEnvironment.getApplication()).apply { classId = 701 }
        reviews.getSource().test().assertNoErrors().assertValue(emptyList())
    }
}
