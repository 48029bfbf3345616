package viewadapters

import android.widget.TextView
import androidx.databinding.ObservableField
import textutils.TextBindingAdapter

/** Shows the current value of [field] in [view]; a null field shows no text. */
fun bindTextToField(view: TextView, field: ObservableField<String>?) {
    TextBindingAdapter.setText(view, field?.get())
}
