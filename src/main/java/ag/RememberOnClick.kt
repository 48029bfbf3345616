package ag

import android.os.SystemClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

/**
 * Wraps [onClick] so that taps repeated within 500 ms of the last accepted one are dropped, the
 * same window the view click listeners use. The latest [onClick] is always the one invoked.
 */
@Composable
fun rememberOnClick(onClick: () -> Unit): () -> Unit {
    val currentOnClick = rememberUpdatedState(onClick)
    val lastClickAt = remember { longArrayOf(0L) }
    return remember {
        {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClickAt[0] >= 500L) {
                lastClickAt[0] = now
                currentOnClick.value()
            }
        }
    }
}
