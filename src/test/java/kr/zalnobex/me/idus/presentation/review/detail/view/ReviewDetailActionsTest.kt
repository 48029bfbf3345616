package kr.zalnobex.me.idus.presentation.review.detail.view

import host.signInDemo
import android.app.Activity
import android.widget.TextView
import host.ServerTest
import host.clickableOf
import host.nextStarted
import host.shownViews
import host.tap
import host.waitFor
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The review detail's actions: the product row opens the reviewed product; the like button likes the review (the
 * count shows it); on the user's own review, "Delete" asks first, and its confirmation deletes the review in the stand-in and closes the screen with RESULT_OK.
 */
@RunWith(RobolectricTestRunner::class)
class ReviewDetailActionsTest : ServerTest() {

    @Test
    fun theProductRowOpensTheProductLikeCountsAndDeleteRemovesTheOwnReview() {
        signInDemo()
        // The intent my reviews' written page starts the detail with (NavigationObserver).
        val intent = ReviewDetailActivity.IntentFactory.newIntent(RuntimeEnvironment.getApplication(), "review-8001", true, true, false)
        val detail = Robolectric.buildActivity(ReviewDetailActivity::class.java, intent).setup().visible().get()
        waitFor(detail, "the review detail shows no product or delete button") {
            it.contains("White stoneware mug") && it.contains("Delete")
        }

        tap(detail, "White stoneware mug")
        val product = nextStarted()
        assertEquals(ProductDetailActivity::class.java.name, product.component!!.className)
        assertEquals("prod-mug-white", product.getStringExtra("key_product_uuid"))

        // The like button likes the review in the stand-in: the count shows 1.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        detail.findViewById<android.view.View>(R.id.ib_review_detail_like)!!.performClick()
        waitFor(detail, "the like count did not become 1") { it.contains("1") && !it.contains("0") }

        tap(detail, "Delete")
        val dialog = ShadowDialog.getLatestDialog()
        val confirm = shownViews(dialog.window!!.decorView).filterIsInstance<TextView>().last { it.text.toString() == "Delete" }
        clickableOf(confirm).performClick()
        waitFor("the review detail did not close after the delete") { detail.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
        val answer = java.net.URL(server.url() + "api/v4/review/review-8001").openConnection() as java.net.HttpURLConnection
        assertEquals(404, answer.responseCode)
    }
}
