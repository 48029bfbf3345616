package kr.zalnobex.me.idus.common.util

import android.view.GestureDetector
import android.view.View
import androidx.core.view.GestureDetectorCompat

/**
 * Default Debounce Click Listener 에 OnTouchListener 를 부착합니다.
 * view Attachment 에 사용해주세요!
 */
fun View.setOnDebounceTouchListener(singleTapAction: (() -> Unit)?, doubleTapAction: (() -> Unit)?) {
    // The detector needs a double-tap listener to report confirmed single taps separately from
    // double taps.
    val gestureDetector = GestureDetectorCompat(context, GestureDetector.SimpleOnGestureListener())
    val debounceTouchListener = DebounceTouchListener(gestureDetector, singleTapAction, doubleTapAction)
    gestureDetector.setOnDoubleTapListener(debounceTouchListener)
    // The touch listener consumes every event, so normal click handling on this view no longer
    // runs.
    setOnTouchListener(debounceTouchListener)
}

fun View.setOnDebounceClickListener(action: View.OnClickListener) {
    setOnClickListener(DebounceClickListener { v -> action.onClick(v) })
}

/**
 * Default Debounce Click Listener 에 OnClickListener 를 부착합니다.
 */
fun View.setOnDebounceClickAction(action: (View) -> Unit) {
    setOnClickListener(DebounceClickListener(action = action))
}

/**
 * Default Debounce Click Listener 에 Click Action 을 부착합니다.
 */
fun View.setOnDebouncedClick(delayMillis: Long = 500L, action: (() -> Unit)?) {
    // A zero or negative delay falls back to 500 ms rather than disabling the debounce.
    setOnClickListener(
        DebounceClickListener(
            if (delayMillis > 0) delayMillis else 500L
        ) { action?.invoke() }
    )
}
