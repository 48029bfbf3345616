package kr.jalveren.clazz.online.client.ui.detail.views

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import host.ServerTest
import host.clickableOf
import host.shownViews
import host.signInDemo
import kr.jalveren.clazz.online.client.ui.review.views.ReviewDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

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

    private fun waitFor(screen: Activity, text: String): View {
        var shown = emptyList<String>()
        repeat(100) {
            val views = shownViews(screen.window.decorView).filterIsInstance<TextView>()
            views.firstOrNull { it.text.toString() == text }?.let { return it }
            shown = views.map { it.text.toString() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        throw AssertionError("${screen.javaClass.simpleName} shows $shown, not \"$text\"")
    }
}

