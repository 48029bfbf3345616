@file:JvmName("ViewAdapters")

package app.model

import android.view.View

/*
 * Adapters that the binding classes and screens call directly: visibility from a flag, and click
 * handlers (the binding classes' Function0 handlers) behind a throttled click listener.
 */

/** VISIBLE when [visible] is true; GONE when it is false or null. */
fun bindVisibility(view: View?, visible: Boolean?) {
    view?.visibility = if (visible == true) View.VISIBLE else View.GONE
}

@JvmName("bindVisibilityOf")
fun View.bindVisibility(visible: Boolean?) = bindVisibility(this, visible)

/**
 * Clicks on [view] call [handler], throttled as setThrottledClickListenerWithDelay does (a zero or
 * negative delay means the 500 ms default); a null handler makes clicks no-ops.
 */
fun setThrottledClickListenerWithDelay(delayMillis: Long, view: View, handler: (() -> Any?)?) {
    val delay = if (delayMillis <= 0L) 500L else delayMillis
    view.setOnClickListener(DebouncedClickListener(delay) { handler?.invoke() })
}

fun View.setThrottledClickListenerWithDelay(delayMillis: Long = 0L, function: (() -> Any?)?) =
    setThrottledClickListenerWithDelay(delayMillis, this, function)

/** [listener] behind the 500 ms throttle, as View.setThrottledClickListener. */
fun setThrottledClickListener(view: View, listener: View.OnClickListener?) = view.setThrottledClickListener(listener)
