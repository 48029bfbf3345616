package kr.zalnobex.me.idus.presentation.auth.sms.view

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import host.ServerTest
import host.clickableOf
import host.shownViews
import host.waitFor
import kr.zalnobex.me.idus.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SmsAuthActivityTest : ServerTest() {

    @Test
    fun theCodeTheServerIssuedForTheNumberCertifiesIt() {
        val app = RuntimeEnvironment.getApplication()
        // The screen as the find id/password step starts it (SmsAuthLauncher.start with "PassCertify").
        val intent = Intent(app, SmsAuthActivity::class.java).putExtra("type", "PassCertify")
            .putExtra("key_sign_method", null as String?).putExtra("dialog_description", null as String?)
            .putExtra("use_phone_number_hint", true)
        val sms = Robolectric.buildActivity(SmsAuthActivity::class.java, intent).setup().get()
        fun tap(text: String) {
            val view = shownViews(sms.window.decorView).firstOrNull { it is TextView && it.text.toString() == text }
                ?: throw AssertionError("no view shows $text: " + shownViews(sms.window.decorView).filterIsInstance<TextView>().map { it.text })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            clickableOf(view).performClick()
        }

        // The number and its request: the code is issued (the SMS retriever starts first, as on a phone).
        sms.findViewById<TextView>(R.id.et_sms_auth_phone)!!.text = "01012345678"
        tap(sms.getString(R.string.id_titlePhoneAuthRequest))
        waitFor("no code was requested") { server.smsCode("01012345678") != null }
        waitFor("the code field did not show") { sms.findViewById<TextView>(R.id.et_sms_auth_code)!!.isShown }
        // The request's loading ends with its answer.
        assertEquals(false, ShadowDialog.getLatestDialog()?.isShowing == true)

        // A wrong code is refused and the screen stays; the issued one certifies the number (3031 with the number).
        sms.findViewById<TextView>(R.id.et_sms_auth_code)!!.text = "000000".takeIf { it != server.smsCode("01012345678") } ?: "111111"
        tap(sms.getString(android.R.string.ok))
        waitFor("the wrong code showed no message") { ShadowToast.getTextOfLatestToast() == "The authentication code is wrong." }
        assertEquals(false, sms.isFinishing)
        sms.findViewById<TextView>(R.id.et_sms_auth_code)!!.text = server.smsCode("01012345678")
        tap(sms.getString(android.R.string.ok))
        waitFor("the certified number did not close the screen") { sms.isFinishing }
        assertEquals(3031, shadowOf(sms).resultCode)
        assertEquals("01012345678", shadowOf(sms).resultIntent.getStringExtra("phone_number"))
    }
}
