package kr.zalnobex.me.idus.presentation.scheme.view

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UnsupportedSchemeActivityTest {

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    private fun dialogButton(text: String): View =
        ShadowDialog.getLatestDialog().window!!.decorView.withText(text)!!

    @Test
    fun offersTheStoreUpdateAndClosesEitherWay() {
        val activity = Robolectric.buildActivity(UnsupportedSchemeActivity::class.java).setup().get()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        dialogButton("This link needs a newer version of the app.")
        // Taps come a moment after the dialog shows (the buttons' throttle drops taps in its first 500 ms).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        dialogButton("Update now").performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(Uri.parse("market://details?id=${activity.packageName}"), store.data)
        assertTrue(activity.isFinishing)

        val other = Robolectric.buildActivity(UnsupportedSchemeActivity::class.java).setup().get()
        dialogButton("Ok").performClick()
        assertTrue(other.isFinishing)
        assertEquals(null, shadowOf(other).nextStartedActivity)
    }
}
