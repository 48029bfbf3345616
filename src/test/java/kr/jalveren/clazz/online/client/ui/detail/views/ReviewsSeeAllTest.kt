package kr.jalveren.clazz.online.client.ui.detail.views

import host.ServerTest
import host.waitFor
import host.clickableOf
import host.signInDemo
import kr.jalveren.clazz.online.client.ui.review.views.ReviewDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReviewsSeeAllTest : ServerTest() {

    @Test
    fun seeAllOpensTheClassReviewListAndAReviewOpensItsDetail() {
        signInDemo()
        // As the online class home's card starts the detail.
        val intent = DetailActivity.DetailIntentFactory.createIntent(RuntimeEnvironment.getApplication(), 701)
        val detail = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
        waitFor(detail, "Embroidery basics at home")
        // The review part's "see all" opens the review list (ReviewsFragment in the detail's navigation host).
        clickableOf(waitFor(detail, "See all reviews")).performClick()
        clickableOf(waitFor(detail, "Good pace for beginners.")).performClick()
        val started = shadowOf(detail).nextStartedActivity
        assertEquals(ReviewDetailActivity::class.java.name, started.component?.className)
        val review = Robolectric.buildActivity(ReviewDetailActivity::class.java, started).setup().get()
        waitFor(review, "Good pace for beginners.")
    }
}

