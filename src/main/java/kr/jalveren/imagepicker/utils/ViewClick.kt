/*
 * Sets a click listener that runs action at most once per 500 ms. A null action does nothing.
 */
package kr.jalveren.imagepicker.utils

import android.view.View

internal fun View.setOnDebouncedClick(action: (() -> Unit)?) {
    setOnClickListener(
        DebounceClickListener(
            intervalMillis = 500L,
            callback = { action?.invoke() }
        )
    )
}
