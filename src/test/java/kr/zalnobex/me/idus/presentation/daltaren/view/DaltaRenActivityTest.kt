package kr.zalnobex.me.idus.presentation.daltaren.view

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import host.ServerTest
import host.tap
import host.waitFor
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import user.session.UserSession

@RunWith(RobolectricTestRunner::class)
class DaltaRenActivityTest : ServerTest() {

    @Test
    fun aLongUnchangedPasswordIsChangedAndTheNewSignInHandedBack() {
        // The stand-in's user whose sign-in answer asks for the password campaign, signed in as the intro finds them.
        UserSession.setUserInfo(UserInfo(uuid = "user-hyun", id = 7006, name = "Hyun Choi", email = "hyun@example.com",
            userId = "hyun@example.com", accessToken = "token-user-hyun"))
        // Started as IntroActivity.openNextScreen starts it for such a user.
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(DaltaRenActivity::class.java, Intent(app, DaltaRenActivity::class.java)).setup().get()
        waitFor(screen, "the campaign does not greet the user") { it.any { t -> "Hyun Choi" in t } }
        screen.findViewById<EditText>(R.id.et_old_password)!!.setText("hyun1234!")
        screen.findViewById<EditText>(R.id.et_new_password)!!.setText("clay5678!")
        screen.findViewById<EditText>(R.id.et_new_password_confirmation)!!.setText("clay5678!")
        tap(screen, screen.getString(R.string.password_campaign_change))
        // The stand-in takes the change and answers the sign-in again, which the screen hands back to the intro.
        waitFor("the screen did not close") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val signIn = shadowOf(screen).resultIntent.getParcelableExtra<SignInResponse>("RESULT")
        assertEquals("user-hyun", signIn?.uuid)
    }
}
