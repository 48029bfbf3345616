package kr.zalnobex.me.idus.presentation.gift.point.container.view

import android.Manifest
import android.content.Intent
import android.provider.ContactsContract
import android.widget.TextView
import host.ContactsStandIn
import host.ServerTest
import host.clickableOf
import host.shownViews
import host.tap
import host.waitFor
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import kr.zalnobex.me.idus.presentation.gift.point.container.model.BrireToType
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import user.session.UserSession

/**
 * The gift point screen's send tab: with the contacts permission granted, it lists the phone's contacts with the points
 * the user shared with them; a contact's send button asks the stand-in for a share of the event's point, the row then
 * offers to send it, and sending it by text message marks it sent.
 */
@RunWith(RobolectricTestRunner::class)
class BrireToSendTabTest : ServerTest() {

    @Test
    fun aContactIsOfferedTheEventsPoint() {
        Robolectric.setupContentProvider(ContactsStandIn::class.java, ContactsContract.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        UserSession.setUserInfo(UserInfo(uuid = "user-demo", id = 7001, name = "Demo Buyer", email = "demo@example.com",
            phoneNumByClient = "01012345678", accessToken = "token-user-demo"))
        // The intent that my info's row builds (MyInformationFragment, NavAction.BrireToIcon): the send tab first.
        val intent = Intent(RuntimeEnvironment.getApplication(), BrireToActivity::class.java)
            .putExtra("gift_point_type", BrireToType.SEND)
        val screen = Robolectric.buildActivity(BrireToActivity::class.java, intent).setup().visible().get()

        // Sora Lee was sent the user's point already (the stand-in's share to her number); Jun Choi was sent nothing.
        waitFor(screen, "the contacts are not listed") {
            it.containsAll(listOf("Jun Choi", "010-5555-6666", "Sora Lee", "010-9876-5432", "Sent",
                "Send"))
        }
        tap(screen, "Send")
        waitFor(screen, "the contact is not offered the point") { it.contains("Send (3000)") }

        // Sending it: the share choice asks with the event's popup text; the text message channel sends the share's message
        // (the stand-in marks the share sent) and the row shows it sent.
        tap(screen, "Send (3000)")
        val share = ShadowDialog.getLatestDialog()
        val asked = shownViews(share.window!!.decorView).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue("the share choice is not asked: $asked", asked.any { it.startsWith("Send a gift point to ") } && "Send by text message" in asked)
        clickableOf(shownViews(share.window!!.decorView).first { it is TextView && it.text.toString() == "Send by text message" }).performClick()
        waitFor(screen, "the point is not sent") {
            !it.contains("Send (3000)") && it.count { text -> text == "Sent" } == 2
        }
    }
}
