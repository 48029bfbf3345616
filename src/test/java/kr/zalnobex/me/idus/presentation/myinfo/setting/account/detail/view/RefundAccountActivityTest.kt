package kr.zalnobex.me.idus.presentation.myinfo.setting.account.detail.view

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import host.ServerTest
import host.clickableOf
import host.shownViews
import host.waitFor
import java.time.Duration
import user.session.UserSession

@RunWith(RobolectricTestRunner::class)
class RefundAccountActivityTest : ServerTest() {

    @Test
    fun afterTheEmailSignInTheRefundAccountScreenShowsTheStandInsBankAccountOfTheUser() {
        // The e-mail sign-in stores the sign-in answer (with the user's bank, account number and holder) in the session.
        val login = Robolectric.buildActivity(LogInActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), LogInActivity::class.java).putExtra("key_invite_code", null as String?)).setup().get()
        fun tap(text: String) {
            val view = shownViews(login.window.decorView).first { it is TextView && it.text.toString() == text }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            clickableOf(view).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        tap(login.getString(R.string.id_025_email))
        login.findViewById<EditText>(R.id.et_sign_in_email)!!.setText("demo@example.com")
        login.findViewById<EditText>(R.id.et_sign_in_password)!!.setText("demo1234!")
        tap(login.getString(R.string.id_350_login))
        waitFor("the sign-in did not finish") { !UserSession.isLoggedOut }

        // The user info screen's "Refund account" row starts the screen with a plain intent.
        val screen = Robolectric.buildActivity(RefundAccountActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), RefundAccountActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val texts = shownViews(screen.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.toString(), texts.containsAll(listOf("Demo Buyer", "Sample Bank", "1002003004005")))
        // With an account, the register button of the empty state is not shown.
        assertTrue(texts.toString(), screen.getString(R.string.id_137_refundBnkAccountReg) !in texts)
    }
}
