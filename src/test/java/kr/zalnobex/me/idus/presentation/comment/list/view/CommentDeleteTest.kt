package kr.zalnobex.me.idus.presentation.comment.list.view

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import host.ServerTest
import host.shownViews
import host.signInDemo
import host.waitFor
import host.texts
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
import java.time.Duration

/**
 * A product's comment list shows the delete button on the user's own comment only; the button asks first, and Delete
 * removes the comment (with the artist's reply under it) on the stand-in: the list opened again no longer shows it.
 */
@RunWith(RobolectricTestRunner::class)
class CommentDeleteTest : ServerTest() {

    @Test
    fun theOwnCommentsDeleteButtonRemovesTheComment() {
        signInDemo()
        val list = open()
        waitFor("the comment list shows none of the product's comments") { "Is the mug dishwasher safe?" in texts(list.window.decorView, fields = false) }
        // Only the demo user's comment (of Mina's, Jun's, Sora's and the demo user's) has the button.
        val buttons = shownViews(list.window.decorView).filterIsInstance<ImageButton>()
        assertEquals(1, buttons.size)

        // The app's clock moves past the button's click throttle (half a second) first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        buttons.single().performClick()
        waitFor("no confirmation is asked") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog hands the click on through the main looper: it closes, the delete is sent (loading) and answered.
        waitFor("the delete is not answered") { !dialog.isShowing && !list.viewModel.state.isLoading.get() }

        val again = open()
        waitFor("the comment list opened again shows no comments") { "Sora" in texts(again.window.decorView, fields = false) }
        assertFalse("Is the mug dishwasher safe?" in texts(again.window.decorView, fields = false))
        assertFalse("Demo Buyer, yes: the glaze is fired for the dishwasher." in texts(again.window.decorView, fields = false))
        assertTrue("How much does it hold?" in texts(again.window.decorView, fields = false))
    }

    /** The product's comment list, started as the product detail's comments button starts it (ProductDetailNavigator). */
    private fun open(): CommentListActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), CommentListActivity::class.java)
            .putExtra("KEY_TARGET_UUID", "prod-mug-white")
            .putExtra("KEY_ARTIST_UUID", "artist-hana")
            .putExtra("KEY_STYLE", 0)
        return Robolectric.buildActivity(CommentListActivity::class.java, intent).setup().visible().get()
    }
}
