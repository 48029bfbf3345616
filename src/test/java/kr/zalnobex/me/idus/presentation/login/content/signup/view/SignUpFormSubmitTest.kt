package kr.zalnobex.me.idus.presentation.login.content.signup.view

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import host.ServerTest
import host.clickableOf
import host.shownViews
import host.waitFor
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
import org.robolectric.shadows.ShadowDialog
import user.session.UserSession

/** The e-mail sign-up form's submit: a mistake shows its check's message; a good form makes the account and signs in. */
@RunWith(RobolectricTestRunner::class)
class SignUpFormSubmitTest : ServerTest() {

    @Test
    fun submitChecksTheFormThenMakesTheAccountAndSignsIn() {
        // The log-in screen as the intro starts it; "Join by other method" -> E-mail opens the form.
        val intent = Intent(RuntimeEnvironment.getApplication(), LogInActivity::class.java)
            .putExtra("key_invite_code", null as String?)
        val login = Robolectric.buildActivity(LogInActivity::class.java, intent).setup().get()
        val join = shownViews(login.window.decorView).first { it is TextView && it.text.toString() == login.getString(R.string.idCl_join_by_other_method) }
        clickableOf(join).performClick()
        waitFor("no sign-up methods dialog") { ShadowDialog.getLatestDialog() is AlertDialog }
        val list: ListView = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        list.performItemClick(list, login.resources.getTextArray(R.array.joinMethods).map { it.toString() }.indexOf("E-mail"), 0)
        waitFor("the sign-up form did not open") { login.findViewById<EditText>(R.id.et_sign_up_email)?.isShown == true }
        // The form is a white page over the log-in screen's picture.
        fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val page = all(login.supportFragmentManager).filterIsInstance<SignUpFragment>().single().requireView()
        assertEquals(Color.WHITE, (page.background as ColorDrawable).color)
        fun type(id: Int, text: String) = login.findViewById<EditText>(id)!!.setText(text)
        fun tap(id: Int) = login.findViewById<android.view.View>(id)!!.performClick()
        type(R.id.et_sign_up_email, "new@example.com")
        type(R.id.et_sign_up_name, "New Buyer")
        type(R.id.et_sign_up_phone, "01055556666")
        type(R.id.et_sign_up_password, "new1234!")
        type(R.id.et_sign_up_password_confirm, "new1234?")
        tap(R.id.btn_sign_up_submit)
        // A confirmation that differs: the check's message, and nothing is sent.
        val mismatch = login.getString(R.string.idEr_042_Join_PassValiCfm)
        waitFor("no mismatch message") {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { d -> d.isShowing && shownViews(d.window!!.decorView).any { it is TextView && it.text.toString() == mismatch } } == true
        }
        (ShadowDialog.getLatestDialog() as AlertDialog).dismiss()
        type(R.id.et_sign_up_password_confirm, "new1234!")
        listOf(R.id.tb_sign_up_over_14, R.id.tb_sign_up_terms, R.id.tb_sign_up_privacy).forEach { tap(it) }
        tap(R.id.btn_sign_up_submit)
        // The stand-in makes the account (user/signup) and the app signs it in at once, then starts the intro again.
        waitFor("the new account was not signed in") { UserSession.get().get()?.email == "new@example.com" }
        waitFor("the intro did not start again") {
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className == IntroActivity::class.java.name
        }
        assertEquals("New Buyer", UserSession.get().get()?.name)
    }
}
