package kr.zalnobex.me.idus.presentation.login.view

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.intro.view.IntroActivity
import com.navercorp.nid.oauth.NidOAuthBridgeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import host.shownViews
import user.session.UserSession
import host.ServerTest
import host.startedFrom
import host.waitFor
import host.tap

@RunWith(RobolectricTestRunner::class)
class LogInActivityTest : ServerTest() {

    /** The log-in screen as the intro starts it when no one is signed in. */
    private fun logIn(): LogInActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), LogInActivity::class.java)
            .putExtra("key_invite_code", null as String?)
        return Robolectric.buildActivity(LogInActivity::class.java, intent).setup().get()
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageOnceKakaoAndNaverReportTheCancelAndGuestSignsInAsTheGuestAccount() {
        val login = logIn()
        // Kakao (the first step's row): the sign-in stand-in reports a cancel, which the app tells in a toast.
        tap(login, login.getString(R.string.sign_in_main_kakao))
        assertEquals(login.getString(R.string.sign_in_cancel_kakao), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        tap(login, login.getString(R.string.id_025_email))
        login.findViewById<EditText>(R.id.et_sign_in_email)!!.setText("demo@example.com")
        login.findViewById<EditText>(R.id.et_sign_in_password)!!.setText("wrong123!")
        tap(login, login.getString(R.string.id_350_login))
        waitFor("no message was shown") { ShadowDialog.getLatestDialog()?.isShowing == true }
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        // One dialog, with the message of the stand-in's error answer, over the form, which stays.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        val message = shownViews(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(message.toString(), "The e-mail or password is wrong." in message)
        assertFalse(login.isFinishing)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        ShadowDialog.getLatestDialog().dismiss()
        assertTrue(login.findViewById<EditText>(R.id.et_sign_in_email)!!.isShown)

        // Naver: the SDK's sign-in screen reports a cancel, which the app tells in a toast; the form stays.
        tap(login, login.getString(R.string.sign_in_naver))
        val naver = startedFrom(RuntimeEnvironment.getApplication(), NidOAuthBridgeActivity::class.java)
        Robolectric.buildActivity(NidOAuthBridgeActivity::class.java, naver).setup()
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        assertEquals(login.getString(R.string.sign_in_cancel_naver), ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)

        // Back on the first step, Guest signs in with the code's guest account and the intro starts again.
        login.onBackPressedDispatcher.onBackPressed()
        waitFor("back left the form") { login.findViewById<EditText>(R.id.et_sign_in_email)?.isShown != true }
        tap(login, login.getString(R.string.sign_in_main_guest))
        waitFor("guest sign-in started nothing") {
            shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
        }
        assertEquals(IntroActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        assertEquals("6f5bdbca-d1ba-11e3-8577-06f4fe0000b5", UserSession.get().get()?.uuid)
        // The answer's user id, which my info checks for the guest id.
        assertEquals("6f5bdbca-d1ba-11e3-8577-06f4fe0000b5", UserSession.get().get()?.userId)
    }
}
