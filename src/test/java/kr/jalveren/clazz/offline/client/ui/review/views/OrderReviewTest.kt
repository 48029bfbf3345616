package kr.jalveren.clazz.offline.client.ui.review.views

import android.content.Intent
import android.widget.EditText
import host.ServerTest
import host.nextStarted
import host.signInDemo
import host.tap
import host.waitFor
import kr.jalveren.clazz.offline.client.ui.order.views.OrderDetailActivity
import kr.zalnobex.me.idus.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OrderReviewTest : ServerTest() {

    @Test
    fun aHeldClassOrdersReviewIsWrittenAndThenShownFromTheOrder() {
        signInDemo()
        // The order detail of the held class order 6100 (class 502), as the class order list's row starts it.
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, OrderDetailActivity::class.java)
            .putExtra("orderId", 6100).putExtra("orderNumber", "E2026100500001").putExtra("classId", 502)
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup().get()
        waitFor(detail, "the held class order offers no review form") { "Class completed" in it && "Write a review" in it }
        tap(detail, "Write a review")
        val formIntent = generateSequence { runCatching { nextStarted() }.getOrNull() }
            .first { it.component?.className == WritingReviewActivity::class.java.name }
        assertEquals("E2026100500001", formIntent.getStringExtra("orderNumber"))

        val form = Robolectric.buildActivity(WritingReviewActivity::class.java, formIntent).setup().get()
        form.findViewById<EditText>(R.id.et_input)!!.setText("Shaping the plate was fun.")
        tap(form, "Register review")
        waitFor("the form does not close after the review is registered") { form.isFinishing }

        // The order now names the review: its button opens the review's detail.
        waitFor(detail, "the order does not name the written review") { "See my review" in it && "Write a review" !in it }
        tap(detail, "See my review")
        val reviewIntent = generateSequence { runCatching { nextStarted() }.getOrNull() }
            .first { it.component?.className == ReviewDetailActivity::class.java.name }
        val review = Robolectric.buildActivity(ReviewDetailActivity::class.java, reviewIntent).setup().get()
        waitFor(review, "the review detail shows no written review") { "Shaping the plate was fun." in it }
    }
}
