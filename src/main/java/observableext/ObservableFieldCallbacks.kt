package observableext

import androidx.databinding.ObservableField
import app.util3.bind

/**
 * Runs [callback] with the field's value after every change; the value passed may be null.
 */
fun <T> ObservableField<T>.addChangedCallback(callback: (T?) -> Unit) {
    bind(callback)
}

/**
 * Like [addChangedCallback], but a change to null is not passed on.
 */
fun <T> ObservableField<T>.addNonNullChangedCallback(callback: (T) -> Unit) {
    bind { value ->
        if (value != null) {
            callback(value)
        }
    }
}
