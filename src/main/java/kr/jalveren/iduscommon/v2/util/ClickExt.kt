/*
 * View extensions that attach debounced input handling. Taps go through a gesture detector into
 * DebounceTouchListener, and clicks go through DebounceClickListener with a 500 ms default
 * interval.
 */
package kr.jalveren.iduscommon.v2.util

import android.view.GestureDetector
import android.view.View
import androidx.core.view.GestureDetectorCompat

fun View.setOnDebouncedTouch(singleTapClickAction: (() -> Unit)?, doubleTapClickAction: (() -> Unit)?) {
    val gestureDetector = GestureDetectorCompat(context, GestureDetector.SimpleOnGestureListener())
    val debounceTouchListener = DebounceTouchListener(gestureDetector, singleTapClickAction, doubleTapClickAction)

    // The listener must be the detector's double-tap listener, because that is how it receives
    // onSingleTapConfirmed and onDoubleTap. As the view's touch listener, it also feeds events
    // back into the detector.
    gestureDetector.setOnDoubleTapListener(debounceTouchListener)
    setOnTouchListener(debounceTouchListener)
}
fun View.setOnDebounceClickListener(action: View.OnClickListener) {
    this.setOnClickListener(DebounceClickListener(500L) {
        action.onClick(it)
    })
}

fun View.setOnDebouncedClick(intervalMillis: Long, onClick: (() -> Unit)?) {
    // non-positive intervals fall back to 500 ms
    val interval = when {
        intervalMillis > 0L -> intervalMillis
        else -> 500L
    }

    this.setOnClickListener(DebounceClickListener(interval) {
        onClick?.invoke()
    })
}
