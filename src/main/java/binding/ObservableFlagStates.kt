package binding

import androidx.databinding.ObservableBoolean

/** An error flag: the error view shows while the flag is set. */
fun ObservableBoolean.showError() = set(true)

fun ObservableBoolean.hideError() = set(false)

/** A check or selection flag, read under the name of what it marks. */
fun ObservableBoolean.isChecked(): Boolean = get()

fun ObservableBoolean.isSelected(): Boolean = get()
