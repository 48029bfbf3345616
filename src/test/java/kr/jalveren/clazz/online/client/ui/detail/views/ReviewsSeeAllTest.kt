package kr.jalveren.clazz.online.client.ui.detail.views

import host.ServerTest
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
        val text = waitFor(review, "Good pace for beginners.")
        // The review's text is drawn: its part of the screen is not covered by the comment box (a visible area).
        assertTrue("the review text is not drawn", text.getGlobalVisibleRect(android.graphics.Rect()))
    }
}

