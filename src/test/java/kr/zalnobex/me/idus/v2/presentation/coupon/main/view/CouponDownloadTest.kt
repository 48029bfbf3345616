package kr.zalnobex.me.idus.v2.presentation.coupon.main.view

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.coupon.my.MyCouponListAdapter
import host.ServerTest
import host.composeTexts
import host.shownViews
import host.tap
import host.waitFor
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import user.session.UserSession

/**
 * The coupon box's download button: it shows while the stand-in offers a coupon the user does not hold (Winter gift 5%
 * off); its tap issues the coupons, the box lists the new one, a toast tells of the issue and the button goes.
 */
@RunWith(RobolectricTestRunner::class)
class CouponDownloadTest : ServerTest() {

    @Test
    fun theDownloadButtonIssuesTheOfferedCoupons() {
        // Signed in as the stand-in's user (what the e-mail sign-in stores).
        UserSession.setUserInfo(UserInfo(uuid = "user-demo", id = 7001, email = "demo@example.com", accessToken = "token-user-demo"))
        // My info's "My coupon" row starts the screen with a plain intent (CouponNavigation).
        val screen = Robolectric.buildActivity(CouponActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CouponActivity::class.java)).setup().visible().get()
        waitFor(screen, "the download button does not show") { it.contains("Download all coupons") && boxTexts(screen).contains("Welcome coupon") }
        assertFalse(boxTexts(screen).contains("Winter gift 5% off"))

        tap(screen, "Download all coupons")
        waitFor("the downloaded coupon is not listed: ${boxTexts(screen)}") { boxTexts(screen).contains("Winter gift 5% off") }
        // The issue's toast (a custom view toast: its text view).
        val toast = textsOf(ShadowToast.getLatestToast()?.view)
        assert(toast.contains("The coupons are in your coupon box")) { "no issue toast: $toast" }
        waitFor(screen, "the download button still shows") { !it.contains("Download all coupons") }
    }

    /** The texts of [view] and the views below it (a toast's view is not shown in a window here). */
    private fun textsOf(view: android.view.View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The coupon rows' texts, the box's list scrolled to its end (a new coupon comes last). */
    private fun boxTexts(screen: CouponActivity): List<String> {
        val list = shownViews(screen.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { it.adapter is MyCouponListAdapter }
        list?.scrollToPosition((list.adapter?.itemCount ?: 1) - 1)
        return shownViews(screen.window.decorView).flatMap { composeTexts(it) }
    }
}
