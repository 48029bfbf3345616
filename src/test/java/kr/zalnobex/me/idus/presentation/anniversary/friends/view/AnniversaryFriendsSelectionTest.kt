package kr.zalnobex.me.idus.presentation.anniversary.friends.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import host.ServerTest
import host.shownViews
import host.signInDemo
import host.texts
import host.waitFor
import java.time.Duration
import kr.zalnobex.me.idus.legacy.permission.PermissionCheckActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A finger on the text view of [screen] that shows [text]: a touch at its middle, dispatched from the window down. */
internal fun touch(screen: Activity, text: String) {
    val view = shownViews(screen.window.decorView).firstOrNull { it is TextView && it.text.toString() == text }
        ?: throw AssertionError("no view shows $text")
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    val now = SystemClock.uptimeMillis()
    screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
    screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
    shadowOf(Looper.getMainLooper()).idle()
}

@RunWith(RobolectricTestRunner::class)
class AnniversaryFriendsSelectionTest : ServerTest() {

    @Test
    fun theContactLabelShowsOnceAndTakesTheTapAndTheSelectionBarsEventsReachTheirHandlers() {
        signInDemo()
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(AnniversaryFriendsActivity::class.java,
            Intent(app, AnniversaryFriendsActivity::class.java)).setup().get()
        waitFor(screen, "the friends") { it.contains("Minho Park") }
        assertEquals(texts(screen).toString(), 1, texts(screen).count { it == "Import friends from contacts" })

        // A finger on the label reaches the contact button under it: no contacts permission, so the permission screen.
        touch(screen, "Import friends from contacts")
        val asked = shadowOf(screen).nextStartedActivity ?: throw AssertionError("the label's tap opened nothing")
        assertEquals(PermissionCheckActivity::class.java.name, asked.component?.className)

        // The empty-state text asks for the contacts permission again.
        screen.binding.emptyText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PermissionCheckActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)

        // Selection mode: the notification-off layout asks to confirm deleting the selected friends.
        screen.setSelectionMode(true)
        screen.binding.executePendingBindings()
        (screen.binding as app.binding2.AnniversaryFriendsBinding2).offNotificationLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() ?: throw AssertionError("no delete confirmation")
        assert(shownViews(dialog.window!!.decorView).any { it is TextView && it.text.toString() == "Delete friend" })
        dialog.dismiss()

        // Back with a friend selected asks first; back with none leaves selection mode.
        screen.viewModel.friends.filterIsInstance<friendlist.FriendListItem>().first().isSelected.set(true)
        screen.viewModel.friends.filterIsInstance<friendlist.FriendListItem>().drop(1).forEach { it.isSelected.set(false) }
        screen.viewModel.updateTitle()
        screen.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = ShadowDialog.getLatestDialog()
        assert(confirm !== dialog && shownViews(confirm.window!!.decorView).any { it is TextView && it.text.toString() == "Back to the friends list" })
        confirm.dismiss()
        screen.viewModel.friends.filterIsInstance<friendlist.FriendListItem>().forEach { it.isSelected.set(false) }
        screen.viewModel.updateTitle()
        screen.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.viewModel.state.isSelectionMode.get())
        assertFalse(screen.isFinishing)
    }
}
