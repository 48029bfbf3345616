package kr.zalnobex.me.idus.presentation.login.content.find.view

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import host.ServerTest
import host.shownViews
import host.tap
import host.waitFor
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.auth.sms.view.SmsAuthActivity
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The e-mail sign-in form's find button opens the find id/password step, whose title and three ways (phone number,
 * e-mail, customer service) stand labelled one below the other; the phone number's way opens the SMS authentication
 * and the close bar closes the step.
 */
@RunWith(RobolectricTestRunner::class)
class FindIdPasswordFragmentTest : ServerTest() {

    @Test
    fun theEmailFormsFindButtonOpensTheLabelledFindStep() {
        val intent = Intent(RuntimeEnvironment.getApplication(), LogInActivity::class.java)
            .putExtra("key_invite_code", null as String?)
        val login = Robolectric.buildActivity(LogInActivity::class.java, intent).setup().visible().get()
        waitFor(login, "the sign-in main step shows no Email") { "Email" in it }
        tap(login, "Email")
        val find = login.getString(R.string.sign_in_find_id_password)
        waitFor(login, "the e-mail form shows no find button") { find in it }
        tap(login, find)

        val ways = listOf(R.string.find_id_password_title, R.string.find_id_password_by_phone, R.string.find_email,
            R.string.find_id_password_contact).map { login.getString(it) }
        waitFor(login, "the find step shows not its labels") { it.containsAll(ways) }
        // One below the other, none drawn over another.
        val views = ways.map { label -> shownViews(login.window.decorView).first { it is TextView && it.text.toString() == label } }
        views.zipWithNext().forEach { (above, below) ->
            assertTrue("${(above as TextView).text} overlaps ${(below as TextView).text}", screenBottom(above) <= screenTop(below))
        }

        // The find-by-e-mail form covers what stands behind it (the log-in screen's background images).
        tap(login, ways[2])
        waitFor("the find-by-e-mail form did not show") { login.findViewById<View>(R.id.et_find_email)?.isShown == true }
        val form = login.findViewById<View>(R.id.et_find_email)!!.parent as View
        assertEquals(255, (form.background as ColorDrawable).alpha)
        login.onBackPressedDispatcher.onBackPressed()
        waitFor(login, "back did not return to the find step") { it.containsAll(ways) }

        tap(login, ways[1])
        assertEquals(SmsAuthActivity::class.java.name, shadowOf(login).nextStartedActivity?.component?.className)
        tap(login, login.getString(R.string.id_003_close1))
        waitFor(login, "Close did not close the find step") { "Email" in it && ways[0] !in it }
    }

    private fun screenTop(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[1]

    private fun screenBottom(view: View) = screenTop(view) + view.height
}
