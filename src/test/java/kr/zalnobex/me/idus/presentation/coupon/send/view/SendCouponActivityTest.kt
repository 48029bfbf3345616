package kr.zalnobex.me.idus.presentation.coupon.send.view

import host.signInDemo
import android.content.Intent
import android.os.Looper
import app.share.event.ShareEvent
import app.share.info.ShareSendCouponInfo
import host.ServerTest
import host.composeTap
import host.composeTexts
import host.nextStarted
import host.shownViews
import host.waitFor
import kr.zalnobex.me.idus.presentation.share.view.ShareSnsActivity
import kr.zalnobex.me.idus.v2.presentation.coupon.main.view.CouponActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Sending a coupon: the coupon box's giftable coupon (Welcome coupon) has a "Send coupon" button, which opens the send
 * screen for that coupon; the screen loads the coupon's gift share from the stand-in and opens the share sheet with it.
 */
@RunWith(RobolectricTestRunner::class)
class SendCouponActivityTest : ServerTest() {

    @Test
    fun theSendButtonOpensTheShareOfTheCoupon() {
        signInDemo()
        // My info's "My coupon" row starts the coupon box with a plain intent (CouponNavigation).
        val box = Robolectric.buildActivity(CouponActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CouponActivity::class.java)).setup().visible().get()
        waitFor("the giftable coupon has no send button") { shownTexts(box).containsAll(listOf("Welcome coupon", "Send coupon")) }
        // The app's clock moves past the buttons' click throttle first, as a finger comes later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shownViews(box.window.decorView).first { composeTap(it, "Send coupon") }

        val send = nextStarted()
        assertEquals(SendCouponActivity::class.java.name, send.component!!.className)
        // The coupon user id of the demo user's Welcome coupon (the box's coupon_user_id), sent by the demo user.
        assertEquals(7001301, send.getIntExtra(SingleCouponConstants.COUPON_ITEM_ID_ARG_KEY, 0))
        assertEquals("user-demo", send.getStringExtra(SingleCouponConstants.SENDER_ID_ARG_KEY))

        Robolectric.buildActivity(SendCouponActivity::class.java, send).setup().visible().get()
        val share = nextStarted()
        assertEquals(ShareSnsActivity::class.java.name, share.component!!.className)
        val info = share.getParcelableExtra<ShareEvent>("intent_key_share_event")!!.shareItem as ShareSendCouponInfo
        assertEquals("gift-7001301", info.couponSentUuid)
        assertEquals(301, info.couponId)
    }

    private fun shownTexts(screen: CouponActivity): List<String> = shownViews(screen.window.decorView).flatMap { composeTexts(it) }
}
