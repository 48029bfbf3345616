package clicks

import android.os.SystemClock
import androidx.compose.foundation.clickable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import base.BaseActivity

/**
 * A click modifier that drops a tap coming within [intervalMs] of the last one it passed on, so a
 * double tap does not run [onClick] twice (the same interval the screens use for their views).
 */
fun Modifier.clickableWithInterval(
    enabled: Boolean = true,
    intervalMs: Long = BaseActivity.CLICK_INTERVAL_MS,
    onClick: () -> Unit,
): Modifier = composed {
    val lastClick = remember { longArrayOf(0L) }
    clickable(enabled = enabled) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick[0] >= intervalMs) {
            lastClick[0] = now
            onClick()
        }
    }
}
