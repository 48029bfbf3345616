package ag

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import app.model.DebouncedClickListener

/**
 * Wraps [onClick] so that taps repeated within 500 ms of the last accepted one are dropped, the
 * same window the view click listeners use. The latest [onClick] is always the one invoked.
 */
@Composable
fun rememberOnClick(onClick: () -> Unit): () -> Unit {
    val currentOnClick = rememberUpdatedState(onClick)
    val listener = remember { DebouncedClickListener(500L) { currentOnClick.value() } }
    return remember { { listener.onClick(null) } }
}
