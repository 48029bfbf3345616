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
import host.waitFor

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
}
