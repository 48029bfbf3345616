package extensions

import androidx.databinding.ObservableBoolean

/** Clears the flag (sets it to false), notifying observers if it was set. */
fun ObservableBoolean.reset() = set(false)
