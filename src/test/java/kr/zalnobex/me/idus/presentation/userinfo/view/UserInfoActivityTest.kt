package kr.zalnobex.me.idus.presentation.userinfo.view

import android.app.Activity
import android.content.Intent
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import kr.zalnobex.me.idus.presentation.signout.view.SignOutActivity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import user.session.UserSession
import host.ServerTest
import host.startedFrom
import host.waitFor

@RunWith(RobolectricTestRunner::class)
class UserInfoActivityTest : ServerTest() {

    /** Taps the view showing [text] (or its clickable parent) in [root] and lets the app answer for [millis]. */
    private fun tap(root: android.view.View, text: String, millis: Long = 500) {
        val view = shownViews(root).firstOrNull { it is TextView && it.text.toString() == text }
            ?: throw AssertionError("no view shows $text: " + shownViews(root).filterIsInstance<TextView>().map { it.text })
        // The app's clock moves past the click throttle (half a second) first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickableOf(view).performClick()
        repeat((millis / 50).toInt()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
    }

    /** Signs in by e-mail on the log-in screen, started as the intro starts it. */
    private fun signIn() {
        val login = Robolectric.buildActivity(LogInActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), LogInActivity::class.java).putExtra("key_invite_code", null as String?)).setup().get()
        tap(login.window.decorView, login.getString(R.string.id_025_email))
        login.findViewById<EditText>(R.id.et_sign_in_email)!!.setText("demo@example.com")
        login.findViewById<EditText>(R.id.et_sign_in_password)!!.setText("demo1234!")
        tap(login.window.decorView, login.getString(R.string.id_350_login))
        waitFor("the sign-in did not finish") { !UserSession.isLoggedOut }
    }

    /** The user info screen as the my-info tab's profile header opens it, once its rows are shown. */
    private fun userInfo(): Activity {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        val info = Robolectric.buildActivity(UserInfoActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), UserInfoActivity::class.java)).setup().get()
        val rows = info.findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor("the user info shows no rows") { (rows.adapter?.itemCount ?: 0) > 0 }
        return info
    }

    @Test
    fun theLogOutRowClearsTheSessionAndReturnsToTheMainScreenAndTheSignOutRowDeletesTheAccountThroughTheSignOutScreen() {
        signIn()
        val info = userInfo()
        val rows = info.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The log-out row, near the end of the list, asks first; its confirm logs out.
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        tap(info.window.decorView, info.getString(R.string.user_info_logout))
        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(confirm.isShowing)
        assertTrue(shownViews(confirm.window!!.decorView).any { it is TextView && it.text.toString() == info.getString(R.string.user_info_logout_confirm) })
        tap(confirm.window!!.decorView, info.getString(R.string.ok))
        waitFor("the log-out did not finish the screen") { info.isFinishing }

        // The session is cleared and the main screen comes back, signed out.
        assertTrue(UserSession.isLoggedOut)
        assertEquals(Activity.RESULT_OK, shadowOf(info).resultCode)
        val main = startedFrom(RuntimeEnvironment.getApplication(), MainActivity::class.java)

        // Signed in again, the sign-out row opens the account deletion.
        signIn()
        val settings = userInfo()
        val list = settings.findViewById<RecyclerView>(R.id.recyclerView)!!
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        tap(settings.window.decorView, settings.getString(R.string.user_info_sign_out))
        val request = shadowOf(settings).nextStartedActivityForResult
        assertEquals(SignOutActivity::class.java.name, request.intent.component!!.className)

        // The sign-out screen: agree, then its button asks; the confirm deletes the account and the answer's OK closes it.
        val signOut = Robolectric.buildActivity(SignOutActivity::class.java, request.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The agree box and the button carry their labels.
        val signOutTexts = shownViews(signOut.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(signOutTexts.toString(), signOutTexts.containsAll(listOf(signOut.getString(R.string.sign_out_agree), signOut.getString(R.string.sign_out_button))))
        signOut.findViewById<View>(R.id.q3_signout_check)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shownViews(signOut.window.decorView).filterIsInstance<Button>().last().performClick()
        ShadowLooper.idleMainLooper()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(shownViews(ask.window!!.decorView).any { it is TextView && it.text.toString() == signOut.getString(R.string.idCl_SignOutDialogDesc) })
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the deletion was not answered") { ShadowDialog.getLatestDialog() !== ask }
        assertTrue(UserSession.isLoggedOut)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(signOut.isFinishing)
        assertEquals(111, shadowOf(signOut).resultCode)

        // The user info screen hands the result on to the my-info tab, which logs out on it.
        shadowOf(settings).receiveResult(request.intent, 111, null)
        ShadowLooper.idleMainLooper()
        assertTrue(settings.isFinishing)
        assertEquals(111, shadowOf(settings).resultCode)
    }
}
