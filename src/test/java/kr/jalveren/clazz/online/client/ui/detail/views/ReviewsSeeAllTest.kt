package kr.jalveren.clazz.online.client.ui.detail.views

import host.ServerTest
import host.waitFor
import host.clickableOf
import host.signInDemo
import host.startedFrom
import kr.jalveren.clazz.online.client.ui.review.views.ReviewDetailActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReviewsSeeAllTest : ServerTest() {

    @Test
    fun seeAllOpensTheClassReviewListAndAReviewOpensItsDetail() {
        signInDemo()
        val detail = classDetail(701)
        waitFor(detail, "Embroidery basics at home")
        // The review part's "see all" opens the review list (ReviewsFragment in the detail's navigation host).
        clickableOf(waitFor(detail, "See all reviews")).performClick()
        clickableOf(waitFor(detail, "Good pace for beginners.")).performClick()
        val started = startedFrom(detail, ReviewDetailActivity::class.java)
        val review = Robolectric.buildActivity(ReviewDetailActivity::class.java, started).setup().get()
        waitFor(review, "Good pace for beginners.")
    }
}

