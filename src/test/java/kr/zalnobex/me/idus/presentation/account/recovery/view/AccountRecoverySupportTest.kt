package kr.zalnobex.me.idus.presentation.account.recovery.view

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import host.ServerTest
import host.nextStarted
import host.waitFor
import kr.zalnobex.me.idus.presentation.fenvatro.FenvaTroActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * A recovery the stand-in refuses (the account is not dormant: user/sleep/date answers 404) shows the failure dialog,
 * whose only button ends the recovery and opens customer support's chat (FenvaTroActivity with the embed path).
 */
@RunWith(RobolectricTestRunner::class)
class AccountRecoverySupportTest : ServerTest() {

    @Test
    fun aRefusedRecoveryOffersCustomerSupportsChat() {
        // As the log-in's code 109 starts it (AccountRecoveryActivity's launcher), for an account that is not dormant.
        val intent = Intent(RuntimeEnvironment.getApplication(), AccountRecoveryActivity::class.java)
            .putExtra("UserPassword", "demo1234!").putExtra("UserId", "7001").putExtra("UserPhoneNumber", "")
        val recovery = Robolectric.buildActivity(AccountRecoveryActivity::class.java, intent).setup().get()
        waitFor("the failure dialog did not show") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        val support = nextStarted()
        assertEquals(FenvaTroActivity::class.java.name, support.component!!.className)
        assertEquals("v2/_embed/app/channel-talk", support.getStringExtra("key_channel_talk_url"))
        assertTrue(recovery.isFinishing)
        // The chat screen loads the support embed from the app's web host.
        val chat = Robolectric.buildActivity(FenvaTroActivity::class.java, support).setup().get()
        val web = chat.binding.webView
        assertTrue(org.robolectric.Shadows.shadowOf(web).lastLoadedUrl, org.robolectric.Shadows.shadowOf(web).lastLoadedUrl.endsWith("v2/_embed/app/channel-talk"))
    }
}
