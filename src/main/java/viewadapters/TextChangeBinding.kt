package viewadapters

import android.widget.TextView
import androidx.databinding.adapters.TextViewBindingAdapter

/**
 * Binding adapter of an input field's text-changed callback: every change of [view]'s text is passed to [listener]
 * as a String. It goes through data binding's own text watcher adapter, which replaces the watcher of an earlier
 * bind; a null listener leaves the field without one.
 */
fun setOnTextChangedListener(view: TextView, listener: ((Any?) -> Any?)?) {
    val onTextChanged = listener?.let { callback ->
        TextViewBindingAdapter.OnTextChanged { text, _, _, _ -> callback(text.toString()) }
    }
    TextViewBindingAdapter.setTextWatcher(view, null, onTextChanged, null, null)
}
