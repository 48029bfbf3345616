package kr.zalnobex.me.idus.presentation.myinfo.notification.view

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import host.shownViews
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.myinfo.setting.notification.view.NotificationSettingActivity
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import user.session.UserSession
import java.time.Duration
import host.ServerTest
import host.startedFrom
import host.waitFor

/** The notification list (the alert-list link's screen) shows the pinned notice and the demo user's notifications; its settings switch. */
@RunWith(RobolectricTestRunner::class)
class NotificationListActivityTest : ServerTest() {

    @Test
    fun theListShowsThePinnedNoticeAndTheUsersNotificationsAndItsSettingsKeepASwitch() {
        // Signed in as the stand-in's user (what the e-mail sign-in stores).
        UserSession.setUserInfo(UserInfo(uuid = "user-demo", id = 7001, email = "demo@example.com", accessToken = "token-user-demo"))
        // The alert-list link's handler starts the screen with a plain intent (AppNavigator.navigateTo).
        val intent = Intent(RuntimeEnvironment.getApplication(), NotificationListActivity::class.java)
        val screen = Robolectric.buildActivity(NotificationListActivity::class.java, intent).setup().visible().get()

        waitFor(screen, "the list shows no notification") {
            it.contains("Holiday delivery schedule") && it.contains("Your order is on its way") && it.contains("A coupon is waiting")
        }

        // Its settings button opens the notification settings, whose switches show the stand-in's; switching SMS on
        // writes it, and the settings opened again show it on.
        screen.findViewById<android.view.View>(R.id.iv_setting)!!.performClick()
        val settings = startedFrom(RuntimeEnvironment.getApplication(), NotificationSettingActivity::class.java)
        fun switches(intent: Intent): List<SwitchCompat> {
            val page = Robolectric.buildActivity(NotificationSettingActivity::class.java, intent).setup().visible().get()
            waitFor(page, "the settings show no switch states") { _ -> shownViews(page.window.decorView).filterIsInstance<SwitchCompat>().count { it.isChecked } > 0 }
            return shownViews(page.window.decorView).filterIsInstance<SwitchCompat>()
        }
        val before = switches(settings)
        // In the screen's order: message, review, event, SMS, e-mail, artist sale, story, new product, product sale.
        assertEquals(listOf(true, true, false, false, true, true, false, true, true), before.map { it.isChecked })
        // Each switch says what it turns on.
        assertEquals(
            listOf("Messages", "Reviews", "Events and benefits", "Marketing by text message (SMS)", "Marketing by e-mail",
                "Sales of followed artists", "Stories of followed artists", "New products of followed artists", "Sales of my favourite products"),
            before.map { it.text.toString() }
        )
        before[3].performClick()
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) } // its write's answer
        assertTrue("SMS is not on after switching it", switches(settings)[3].isChecked)
    }
}
