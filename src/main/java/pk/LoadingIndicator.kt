package pk

import androidx.databinding.ObservableField

/** Reads a bound text field; an unset field reads as the empty string. */
object LoadingIndicator {
    fun text(field: ObservableField<String>): String = field.get().orEmpty()
}
