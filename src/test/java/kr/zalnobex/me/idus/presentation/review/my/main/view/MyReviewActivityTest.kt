package kr.zalnobex.me.idus.presentation.review.my.main.view

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import host.shownViews
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import user.session.UserSession
import java.time.Duration
import host.ServerTest

/** My info's "My reviews": the writable page lists the demo user's delivered order, the written page its review. */
@RunWith(RobolectricTestRunner::class)
class MyReviewActivityTest : ServerTest() {

    @Test
    fun myReviewsListsTheOrderToReviewAndTheWrittenReview() {
        // Signed in as the stand-in's user (what the e-mail sign-in stores).
        UserSession.setUserInfo(UserInfo(uuid = "user-demo", id = 7001, email = "demo@example.com", accessToken = "token-user-demo"))
        // My info starts the screen with a plain intent.
        val intent = Intent(RuntimeEnvironment.getApplication(), MyReviewActivity::class.java)
        val screen = Robolectric.buildActivity(MyReviewActivity::class.java, intent).setup().visible().get()

        // The delivered order item not yet reviewed, with its write button.
        waitFor(screen, "the writable page shows no order") { it.contains("Butter cookie box") && it.contains(screen.getString(R.string.write_a_review)) }
        screen.findViewById<ViewPager>(R.id.vp_base)!!.currentItem = 1
        // The review of the other order, under its product's name.
        waitFor(screen, "the written page shows no review") { it.contains("Lovely plain mugs, they arrived well packed.") && it.contains("White stoneware mug") }
    }

    /** Waits up to fifteen seconds for [done] over the texts shown, with the app's clock moving. */
    private fun waitFor(screen: MyReviewActivity, failure: String, done: (List<String>) -> Boolean) {
        repeat(300) {
            if (done(shownViews(screen.window.decorView).filterIsInstance<TextView>().map { it.text.toString() })) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        throw AssertionError(failure)
    }
}
