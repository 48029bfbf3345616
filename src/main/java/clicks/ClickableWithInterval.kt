package clicks

import androidx.compose.foundation.clickable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.model.DebouncedClickListener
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
    val currentOnClick = rememberUpdatedState(onClick)
    val listener = remember(intervalMs) { DebouncedClickListener(intervalMs) { currentOnClick.value() } }
    clickable(enabled = enabled) { listener.onClick(null) }
}
