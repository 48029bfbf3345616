/*
 * View extensions that install listener wrappers. Click helpers wrap the callback in a
 * DebouncedClickListener with a 500 ms interval unless a positive delay is given.
 * setDoubleTapListeners routes touches through a DebounceTouchListener that is also the gesture
 * detector's double-tap listener.
 */
@file:JvmName("ViewClickExtensionsKt")

package app.model

import android.view.GestureDetector
import android.view.View
import androidx.core.view.GestureDetectorCompat
import kr.jalveren.iduscommon.v2.util.DebounceTouchListener as DebouncedTapListener

fun View.setDoubleTapListeners(singleTapAction: () -> Unit, doubleTapAction: () -> Unit) {
    // The SimpleOnGestureListener is a do-nothing base; gesture callbacks come from the double-tap
    // listener registered below.
    val gestureDetector = GestureDetectorCompat(context, GestureDetector.SimpleOnGestureListener())

    val listener = DebouncedTapListener(gestureDetector, singleTapAction, doubleTapAction)
    gestureDetector.setOnDoubleTapListener(listener)

    // The same object is the view's touch listener, so it gets raw touch events as well as the
    // detector's double-tap callbacks.
    setOnTouchListener(listener)
}

fun View.setThrottledClickListener(listener: View.OnClickListener?) {
    // A null listener makes clicks do nothing, while the debounce still applies.
    val wrappedListener: (View?) -> Unit = { listener?.onClick(it) }
    val debouncedListener = DebouncedClickListener(500L, wrappedListener)
    this.setOnClickListener(debouncedListener)
}

fun View.setThrottledLambdaClickListener(listener: (View) -> Unit) {
    // The lambda runs only for a non-null view.
    val debouncedListener = DebouncedClickListener(500L) { view: View? -> view?.let(listener) }
    this.setOnClickListener(debouncedListener)
}

fun setThrottledClickListenerWithDelay(delayMillis: Long, view: View, listener:(()->Unit)?) {
    // Bindings pass a null listener while their model is unset: clicks then do nothing.
    val wrappedListener: (View?) -> Unit = { listener?.invoke() }
    // Non-positive delays fall back to 500 ms: 0 gives 500, and 300 stays 300.
    val delay = if(delayMillis <= 0L) 500L else delayMillis
    val debouncedListener = DebouncedClickListener(delay, wrappedListener)
    view.setOnClickListener(debouncedListener)
}
