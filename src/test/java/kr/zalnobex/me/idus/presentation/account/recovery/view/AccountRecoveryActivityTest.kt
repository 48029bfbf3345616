package kr.zalnobex.me.idus.presentation.account.recovery.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import host.ServerTest
import host.nextStarted
import host.tap
import host.waitFor
import java.time.Duration
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.intro.view.IntroActivity
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import user.session.UserSession

@RunWith(RobolectricTestRunner::class)
class AccountRecoveryActivityTest : ServerTest() {

    @Test
    fun aDormantAccountsSignInOpensTheRecoveryWhichWakesTheAccountAndSignsItIn() {
        // The e-mail sign-in of a dormant account (the stand-in answers code 109) starts the recovery screen.
        val intent = Intent(RuntimeEnvironment.getApplication(), LogInActivity::class.java)
            .putExtra("key_invite_code", null as String?)
        val login = Robolectric.buildActivity(LogInActivity::class.java, intent).setup().get()
        tap(login, login.getString(R.string.id_025_email))
        login.findViewById<EditText>(R.id.et_sign_in_email)!!.setText("yuna@example.com")
        login.findViewById<EditText>(R.id.et_sign_in_password)!!.setText("yuna1234!")
        tap(login, login.getString(R.string.id_350_login))
        val started = nextStarted()
        assertEquals(AccountRecoveryActivity::class.java.name, started.component!!.className)

        // It shows the account's dormancy date and the recover button, which wakes the account and signs it in.
        val recovery = Robolectric.buildActivity(AccountRecoveryActivity::class.java, started).setup().get()
        waitFor(recovery, "the dormancy did not show") { "2025년 11월 30일 09시 00분 00초" in it && recovery.getString(R.string.recover_inactive_account) in it }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        recovery.findViewById<View>(R.id.btn_recover_inactive_account)!!.performClick()
        waitFor("the woken account was not signed in") { UserSession.get().get()?.uuid == "user-yuna" && recovery.isFinishing }
        assertEquals(IntroActivity::class.java.name, nextStarted().component!!.className)
    }
}
