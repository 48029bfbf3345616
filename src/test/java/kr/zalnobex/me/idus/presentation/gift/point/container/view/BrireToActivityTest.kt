package kr.zalnobex.me.idus.presentation.gift.point.container.view

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import host.ServerTest
import host.tap
import host.waitFor
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import kr.zalnobex.me.idus.presentation.gift.point.container.model.BrireToType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import user.session.UserSession

/**
 * My info's "Gift point": the receive tab lists the point that Mina Park shared with the user's phone number; its button
 * asks first, and the confirm takes the point (the stand-in keeps it), which the page then shows as taken.
 */
@RunWith(RobolectricTestRunner::class)
class BrireToActivityTest : ServerTest() {

    @Test
    fun aSharedPointIsTakenOnTheReceiveTab() {
        // Signed in as the demo user with the certified phone number that the sign-in answer carries.
        UserSession.setUserInfo(UserInfo(uuid = "user-demo", id = 7001, name = "Demo Buyer", email = "demo@example.com",
            phoneNumByClient = "01012345678", accessToken = "token-user-demo"))
        // The intent that my info's row builds (MyInformationFragment, NavAction.BrireToIcon): the send tab first.
        val intent = Intent(RuntimeEnvironment.getApplication(), BrireToActivity::class.java)
            .putExtra("gift_point_type", BrireToType.SEND)
        val screen = Robolectric.buildActivity(BrireToActivity::class.java, intent).setup().visible().get()

        tap(screen, "Receive points")
        waitFor(screen, "the shared point is not listed") { it.contains("Mina Park") && it.contains("Receive 3000P") }

        tap(screen, "Receive 3000P")
        // The page's confirm dialog (AppCompat's AlertDialog).
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Mina Park sent you 3000P.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor(screen, "the taken point does not show") { it.contains("3000P") && it.contains("Mina Park") && !it.contains("Receive 3000P") }
    }
}
