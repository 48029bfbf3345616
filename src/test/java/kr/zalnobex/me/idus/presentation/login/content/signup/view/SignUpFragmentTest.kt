package kr.zalnobex.me.idus.presentation.login.content.signup.view

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import host.clickableOf
import host.shownViews
import java.time.Duration
import host.ServerTest
import host.waitFor

@RunWith(RobolectricTestRunner::class)
class SignUpFragmentTest : ServerTest() {

    private fun settle(millis: Long = 500) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        repeat((millis / 50).toInt()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
    }

    @Test
    fun joinByOtherMethodsEmailRowOpensTheEmailSignUpForm() {
        // The log-in screen as the intro starts it when no one is signed in.
        val intent = Intent(RuntimeEnvironment.getApplication(), LogInActivity::class.java)
            .putExtra("key_invite_code", null as String?)
        val login = Robolectric.buildActivity(LogInActivity::class.java, intent).setup().get()
        val join = shownViews(login.window.decorView).first { it is TextView && it.text.toString() == login.getString(R.string.idCl_join_by_other_method) }
        settle()
        clickableOf(join).performClick()
        settle()
        // The sign-up methods' dialog: its E-mail row opens the e-mail sign-up form.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list: ListView = dialog.listView
        val methods = login.resources.getTextArray(R.array.joinMethods).map { it.toString() }
        list.performItemClick(list, methods.indexOf("E-mail"), 0)
        settle()
        waitFor("the sign-up form did not open") {
            login.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
                .any { it is SignUpFragment && it.isResumed }
        }
        // The form as the e-mail method fills it: the method's agreement box starts checked, no SNS sign-in was started.
        val form = login.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .first { it is SignUpFragment } as SignUpFragment
        assertEquals(SignUpMethod.LoginUserTypeEmail, form.signUpViewModel.method)
        assertTrue(form.signUpViewModel.formState.isChecked.get())
        assertTrue(shownViews(form.requireView()).filterIsInstance<EditText>().size >= 6)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
