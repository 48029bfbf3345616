package kr.zalnobex.me.idus.presentation.order.detail.view

import android.content.Intent
import android.os.Looper
import host.ServerTest
import host.composeTap
import host.composeTexts
import host.shownViews
import host.waitFor
import host.signInDemo
import kr.zalnobex.me.idus.legacy.message.MessageListActivity
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The order card's buttons that the stand-in hands out: a delivered order without a review offers writing it, and
 *  every order a message to its artist; each opens its screen. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailButtonsTest : ServerTest() {

    @Test
    fun aDeliveredOrderOpensItsReviewFormAndTheArtistsMessages() {
        signInDemo()
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity::class.java).putExtra("orderId", "20261205-0002")
        val screen = Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup().get()
        val texts = { shownViews(screen.window.decorView).flatMap { composeTexts(it) } }
        waitFor("the order's buttons are not shown") { texts().containsAll(listOf("Butter cookie box", "Message the artist", "Write a review")) }

        fun tapButton(label: String): Intent {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertTrue(shownViews(screen.window.decorView).any { composeTap(it, label) })
            var started: Intent? = null
            waitFor("$label opened nothing") { started = shadowOf(screen).nextStartedActivity; started != null }
            return started!!
        }
        val review = tapButton("Write a review")
        assertEquals(ReviewWriteActivity::class.java.name, review.component?.className)
        assertEquals(MessageListActivity::class.java.name, tapButton("Message the artist").component?.className)
    }
}
