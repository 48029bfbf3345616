package kr.zalnobex.me.idus.presentation.review.write.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import android.widget.RatingBar
import app.review.write2.ReviewWriteBaseModel
import host.ServerTest
import host.clickableOf
import host.shownViews
import host.texts
import host.waitFor
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import user.session.UserSession
import java.io.File
import java.time.Duration

/**
 * Review writing's own length check: a rated review with a picture and a text below the form's minimum (the stand-in's
 * 10 characters) is not sent; Register shows "Enter at least 10 characters" under the text.
 */
@RunWith(RobolectricTestRunner::class)
class ReviewWriteShortTextTest : ServerTest() {

    @Test
    fun aPictureWithTooShortATextShowsTheMinimumLengthMessage() {
        val app = RuntimeEnvironment.getApplication()
        val screen = openForm()
        // Before a rating the stars' line reads the form's first rating label.
        assertTrue(texts(screen).contains("Tap a star to rate"))

        // Five stars, then a picture from the picker (its add tile opens it; it hands the picture back as it does).
        shownViews(screen.window.decorView).filterIsInstance<RatingBar>().first().rating = 5f
        // The photo row (shown with the form's photo text while the user has no photo review) and its add tile.
        waitFor(screen, "the form shows no photo row") { it.contains("Add photos") }
        (screen.binding.headerSection as app.binding2.AttachedImagesBinding).thumbContainer.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val pick = shadowOf(screen).nextStartedActivityForResult
        val picture = File(app.cacheDir, "cookie.png").apply { writeBytes(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47)) }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra("key_image_uri", arrayOf(android.net.Uri.fromFile(picture).toString())))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // The text stays below the minimum (here empty): Register is enabled, and its check refuses the review.
        val register = (screen.binding as app.binding2.ReviewWriteBinding).submitButton
        assertTrue(register.isEnabled)
        val message = screen.getString(R.string.input_least_characters, 10)
        assertFalse(texts(screen).contains(message))
        register.performClick()
        waitFor(screen, "the too-short message does not show") { it.contains(message) }
        // The length line counts the text as it is typed.
        (screen.binding as app.binding2.ReviewWriteBinding).inputField.setText("Tasty")
        waitFor(screen, "the length line does not count the text") { it.contains("5/10 (minimum)") }
        // A text of 1 to 9 characters turns Register off.
        assertFalse(register.isEnabled)
        // Nothing was asked to be sent (no confirmation dialog, the screen stays).
        assertEquals(false, screen.isFinishing)
    }

    /** Back on a started review asks first, and the dialog's Stop (its confirm button) leaves the form. */
    @Test
    fun backOnAStartedReviewAsksAndStopLeaves() {
        val screen = openForm()
        shownViews(screen.window.decorView).filterIsInstance<RatingBar>().first().rating = 5f

        screen.onBackPressedDispatcher.onBackPressed()
        // The dialog binds its texts on the next frame; the wait also passes the click throttle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val ask = ShadowDialog.getLatestDialog()
        val buttons = shownViews(ask.window!!.decorView).filterIsInstance<TextView>()
        assertTrue(buttons.any { it.text.toString() == screen.getString(R.string.cancel_writing_review) })
        clickableOf(buttons.first { it.text.toString() == screen.getString(R.string.stop) }).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(screen.isFinishing)
    }

    /** The demo user's form for the delivered cookie box, shown with its product. */
    private fun openForm(): ReviewWriteActivity {
        UserSession.setUserInfo(UserInfo(uuid = "user-demo", id = 7001, email = "demo@example.com", accessToken = "token-user-demo"))
        // The writable reviews' "Write a review" (WritableReviewFragment) starts the form so for the delivered item.
        val intent = Intent(RuntimeEnvironment.getApplication(), ReviewWriteActivity::class.java)
            .putExtra("review_write_base", ReviewWriteBaseModel("prod-cookie-box", "order-item-9002", null))
        val screen = Robolectric.buildActivity(ReviewWriteActivity::class.java, intent).setup().visible().get()
        waitFor(screen, "the form shows no product") { it.contains("Butter cookie box") }
        return screen
    }
}
