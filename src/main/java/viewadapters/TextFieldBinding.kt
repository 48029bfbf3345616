package viewadapters

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.databinding.ObservableField
import java.util.WeakHashMap

/**
 * Binds an input's error text [field] to its text [view] (the bindings pair the value view with the error field and
 * show the error in a view of its own): the user's change of the text clears the error. One watcher per view, pointed
 * at the current field, so rebinding does not stack watchers; a null field unbinds.
 */
fun bindTextToField(view: TextView, field: ObservableField<String>?) {
    val watcher = errorWatchers.getOrPut(view) { ErrorClearingWatcher().also { view.addTextChangedListener(it) } }
    watcher.field = field
}

private val errorWatchers = WeakHashMap<TextView, ErrorClearingWatcher>()

private class ErrorClearingWatcher : TextWatcher {
    var field: ObservableField<String>? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Only a shown error is cleared, so an input without one sees no change.
        if (!field?.get().isNullOrEmpty()) field?.set("")
    }
}
