package kr.zalnobex.me.idus.v2.presentation.coupon.main.view

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.recyclerview.widget.RecyclerView
import app.coupon.my.MyCouponListAdapter
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import host.shownViews
import host.waitForCompose
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import user.session.UserSession
import java.time.Duration
import host.ServerTest

/** My info's "My coupon": the MY tab's Compose rows show the held coupons; a code registers, a wrong one shows the server's message. */
@RunWith(RobolectricTestRunner::class)
class CouponActivityTest : ServerTest() {

    @Test
    fun myCouponsShowTheHeldCouponsAndACodeAddsOne() {
        // Signed in as the stand-in's user (what the e-mail sign-in stores).
        UserSession.setUserInfo(UserInfo(uuid = "user-demo", id = 7001, email = "demo@example.com", accessToken = "token-user-demo"))
        // My info starts the screen with a plain intent (CouponNavigation).
        val intent = Intent(RuntimeEnvironment.getApplication(), CouponActivity::class.java)
        val screen = Robolectric.buildActivity(CouponActivity::class.java, intent).setup().visible().get()
        waitForCompose(screen, "the MY tab shows no held coupon") {
            it.containsAll(listOf("Welcome coupon", "3,000", "2027-01-31", "Hana Ceramics 10% off", "2026-12-31"))
        }

        val error = screen.findViewById<TextView>(R.id.tv_error_message)!!
        screen.binding.couponCodeInput.setText("NOSUCHCODE")
        screen.binding.registerButton.performClick()
        waitForCompose(screen, "a wrong code shows no message") { error.isShown && error.text.toString() == "No coupon has this code." }

        screen.binding.couponCodeInput.setText("SOLBAKERY")
        screen.binding.registerButton.performClick()
        // The new coupon comes last in the box: the list is scrolled to its end.
        val list = shownViews(screen.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is MyCouponListAdapter }
        waitForCompose(screen, "the registered coupon is not listed") {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            it.contains("Sol Bakery 2,000 won off")
        }
        assertEquals("", screen.binding.couponCodeInput.text.toString())
    }
}
