package kr.zalnobex.me.idus.presentation.login.content.find.content.email.view

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import host.ServerTest
import host.shownViews
import host.tap
import host.waitFor
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FindEmailFragmentTest : ServerTest() {

    private fun dialogTexts() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        ?.let { shownViews(it).filterIsInstance<TextView>().map { v -> v.text.toString() } }.orEmpty()

    @Test
    fun sendSendsTheLoginLinkOfTheAccountsAddress() {
        val intent = Intent(RuntimeEnvironment.getApplication(), LogInActivity::class.java)
            .putExtra("key_invite_code", null as String?)
        val login = Robolectric.buildActivity(LogInActivity::class.java, intent).setup().get()
        // The find step's "Find email" navigates here (FindIdPasswordFragment, CheckMyAccountFragment).
        login.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController.navigate(R.id.action_find_email)
        waitFor("the form did not show") { login.findViewById<EditText>(R.id.et_find_email)?.isShown == true }

        // An address that is no e-mail gets the format message; the account's address gets the link.
        login.findViewById<EditText>(R.id.et_find_email)!!.setText("demo")
        tap(login, login.getString(R.string.send))
        waitFor("no format message") { login.getString(R.string.idEr_039_emailError2) in dialogTexts() }
        ShadowDialog.getLatestDialog().dismiss()
        login.findViewById<EditText>(R.id.et_find_email)!!.setText("demo@example.com")
        tap(login, login.getString(R.string.send))
        waitFor("the link was not sent") { "We sent a login link to demo@example.com." in dialogTexts() }
    }
}
