package kr.zalnobex.me.idus.presentation.permission

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class IDusPermissionActivityTest {

    @Test
    fun leavingByTheButtonOrBackReportsOkAndAnyOtherWayCancelled() {
        val shown = Robolectric.buildActivity(IDusPermissionActivity::class.java).setup()
        val activity = shown.get()
        assertEquals("OK", activity.binding.button.text.toString())
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)

        // A tap a moment after the screen shows (the click throttle drops taps in its first 500 ms).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.binding.button.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)

        val backed = Robolectric.buildActivity(IDusPermissionActivity::class.java).setup().get()
        backed.onBackPressedDispatcher.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(backed).resultCode)
        assertTrue(backed.isFinishing)
    }
}
