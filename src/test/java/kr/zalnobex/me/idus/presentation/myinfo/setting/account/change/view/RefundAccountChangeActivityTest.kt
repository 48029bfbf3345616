package kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import host.ServerTest
import host.tap
import host.texts
import host.waitFor
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.detail.view.RefundAccountActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import user.session.UserSession
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RefundAccountChangeActivityTest : ServerTest() {

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    private fun latestAlert(): AlertDialog? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }

    @Test
    fun theChangedAccountIsSavedOnTheStandInAndShownWhenTheRefundAccountScreenOpensAgain() {
        // The demo user, signed in as the e-mail sign-in stores it (with the stand-in's refund account of the user).
        UserSession.setUserInfo(UserInfo(uuid = "user-demo", id = 7001, name = "Demo Buyer", email = "demo@example.com",
            bankName = "Sample Bank", bankAccount = "1002003004005", depositor = "Demo Buyer", accessToken = "token-user-demo"))
        val app = RuntimeEnvironment.getApplication()
        val account = Robolectric.buildActivity(RefundAccountActivity::class.java, Intent(app, RefundAccountActivity::class.java)).setup().get()
        // Its Change button starts the change screen through the screen's result launcher.
        tap(account, account.getString(R.string.user_info_change))
        val started = shadowOf(account).nextStartedActivityForResult
        val change = Robolectric.buildActivity(RefundAccountChangeActivity::class.java, started.intent).setup().get()
        fun view(id: Int): TextView = change.findViewById(id)!!

        view(R.id.et_refund_depositor).setText("Kim Refund")
        view(R.id.et_refund_account_number).setText("9876543210")
        // The bank button lists the stand-in's banks (once loaded); a row picks one.
        waitFor("the bank list did not show") {
            view(R.id.btn_refund_bank).performClick()
            idle()
            val shown = (latestAlert()?.listView?.adapter?.count ?: 0) > 0
            if (!shown) latestAlert()?.dismiss()
            shown
        }
        val banks = latestAlert()!!.listView
        val harbor = (0 until banks.adapter.count).first { banks.adapter.getItem(it).toString() == "Harbor Bank" }
        banks.performItemClick(null, harbor, harbor.toLong())
        idle()
        assertTrue(view(R.id.btn_refund_bank).text.toString().startsWith("Harbor Bank"))

        // Without the agreement the form's check stops the submit with its message.
        view(R.id.btn_refund_submit).performClick()
        idle()
        val message = latestAlert()?.findViewById<TextView>(android.R.id.message)?.text.toString()
        assertEquals(change.getString(R.string.idCl_BnkIstNonIst4), message)
        latestAlert()!!.dismiss()

        view(R.id.tb_refund_agree).performClick()
        view(R.id.btn_refund_submit).performClick()
        waitFor("the change screen did not close") { change.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(change).resultCode)

        // The refund account screen takes the result and goes back to the setting list; opened again it shows the
        // account that the stand-in saved and answered.
        shadowOf(account).receiveResult(started.intent, shadowOf(change).resultCode, shadowOf(change).resultIntent)
        assertTrue(account.isFinishing)
        val again = Robolectric.buildActivity(RefundAccountActivity::class.java, Intent(app, RefundAccountActivity::class.java)).setup().get()
        idle()
        assertTrue(texts(again).toString(), texts(again).containsAll(listOf("Kim Refund", "Harbor Bank", "9876543210")))
    }
}
