package util

import androidx.databinding.ObservableBoolean

/** Turns a loading or visibility flag off (`progress.hide()` after a request ends). */
fun ObservableBoolean.hide() {
    set(false)
}

/** Turns a loading flag on (`progress.load()` before a request starts). */
fun ObservableBoolean.load() {
    set(true)
}

/** Turns a visibility flag on (`progress.show()` while a section is shown). */
fun ObservableBoolean.show() {
    set(true)
}
