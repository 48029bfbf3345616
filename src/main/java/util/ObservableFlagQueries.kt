package util

import androidx.databinding.ObservableBoolean

/** Reads a visibility flag set by [show] and cleared by [hide] (`emptyShown.isShowing()`). */
fun ObservableBoolean.isShowing(): Boolean = get()
