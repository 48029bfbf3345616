package fieldbinding

import androidx.databinding.ObservableField
import binding.FieldBinder

/** Calls [onChange] with every new non-null value of this field; returns the field itself. */
fun <T : Any> ObservableField<T>.bindField(onChange: (T) -> Unit): ObservableField<T> = apply {
    FieldBinder.observe(this, onChange)
}
