package kr.zalnobex.me.idus.presentation.userinfo.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import host.ServerTest
import host.texts
import host.clickableOf
import host.shownViews
import host.waitFor
import host.signInDemo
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
class UserInfoEditTest : ServerTest() {

    /** Clicks [view] (or its clickable parent) past the click throttle. */
    private fun click(view: android.view.View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickableOf(view).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun rowsShow(info: Activity, text: String) = waitFor("the user info does not show $text: ${texts(info)}") { text in texts(info) }

    @Test
    fun theNicknamePhoneNumberAndBirthdayAreSavedToTheServerAndShownAgain() {
        signInDemo()
        val app = RuntimeEnvironment.getApplication()
        // The screen as the my-info tab's profile header opens it.
        val info = Robolectric.buildActivity(UserInfoActivity::class.java, Intent(app, UserInfoActivity::class.java)).setup().get()
        rowsShow(info, "Demo Buyer")

        // The nickname row opens its editor; its value comes back, is sent and the reloaded row shows it.
        click(shownViews(info.window.decorView).first { it is TextView && it.text.toString() == "Demo Buyer" })
        val edit = shadowOf(info).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(EditOptionActivity::class.java, edit.intent).setup().get()
        shownViews(editor.window.decorView).filterIsInstance<EditText>().single().setText("Clay Fan")
        click(shownViews(editor.window.decorView).filterIsInstance<Button>().single())
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        shadowOf(info).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(editor).resultIntent)
        rowsShow(info, "Clay Fan")

        // The phone row's change button asks for the number in a dialog; its OK sends it.
        click(shownViews(info.window.decorView).filterIsInstance<TextView>().filter { it.text.toString() == info.getString(R.string.user_info_change) }[1])
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        shownViews(dialog.window!!.decorView).filterIsInstance<EditText>().single().setText("01055556666")
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        rowsShow(info, "01055556666")

        // The birthday row's register button opens the birthday dialog; a date picked and saved shows in the row.
        info.findViewById<RecyclerView>(R.id.recyclerView)!!.scrollToPosition(6)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        click(shownViews(info.window.decorView).first { it is TextView && it.text.toString() == info.getString(R.string.user_info_register) })
        val fragment = (info as FragmentActivity).supportFragmentManager.findFragmentByTag("UpdateBirthdayDialogFragment") as DialogFragment
        val picker = fragment.requireView().findViewById<DatePicker>(R.id.date_picker)!!
        waitFor("the birthday dialog did not load the stored birthday") { picker.year == 2000 }
        picker.updateDate(1990, 4, 17)
        click(shownViews(fragment.requireView()).filterIsInstance<AppCompatButton>().single())
        waitFor("the birthday dialog stayed open") { fragment.dialog?.isShowing != true }
        rowsShow(info, "1990-05-17")
        // After the last reload from the stand-in, all three rows still show the values sent.
        assertEquals(listOf("Clay Fan", "01055556666", "1990-05-17"),
            texts(info).filter { it in listOf("Clay Fan", "01055556666", "1990-05-17") })
    }

    @Test
    fun theEmailChangeIsSavedToTheServerAndShownOnTheNextOpening() {
        signInDemo()
        val app = RuntimeEnvironment.getApplication()
        val info = Robolectric.buildActivity(UserInfoActivity::class.java, Intent(app, UserInfoActivity::class.java)).setup().get()
        rowsShow(info, "demo@example.com")
        // The e-mail row's change button asks for the address in a dialog; its OK sends it and says it is saved.
        click(shownViews(info.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == info.getString(R.string.user_info_change) })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        shownViews(dialog.window!!.decorView).filterIsInstance<EditText>().single().setText("clay@example.com")
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        waitFor("the change is not reported saved: ${ShadowToast.getTextOfLatestToast()}") { ShadowToast.getTextOfLatestToast() == "Saved" }
        // The user info read next shows the new address.
        val again = Robolectric.buildActivity(UserInfoActivity::class.java, Intent(app, UserInfoActivity::class.java)).setup().get()
        rowsShow(again, "clay@example.com")
    }
}
