package app.model

import android.view.View

/**
 * Top-level forms of [ViewBindingsKt.setVisibleOrGone] that the binding classes import:
 * `view.setVisibleOrGone(flag)` and `setVisibleOrGone(view, flag)`. VISIBLE when the flag is
 * true, GONE when it is false or null.
 */
fun View?.setVisibleOrGone(visible: Boolean?) {
    ViewBindingsKt.setVisibleOrGone(this, visible)
}

@JvmName("setVisibleOrGoneOf")
fun setVisibleOrGone(view: View?, visible: Boolean?) {
    ViewBindingsKt.setVisibleOrGone(view, visible)
}
