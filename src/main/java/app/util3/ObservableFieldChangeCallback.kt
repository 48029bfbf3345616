/*
 * A property-change callback that reads the wrapped field on each change and passes its value to
 * the callback. It skips the call when the value is null.
 */
package app.util3

import androidx.databinding.ObservableField
import androidx.databinding.Observable

class ObservableFieldChangeCallback(
    private val field: ObservableField<Any?>,
    private val callback: (Any) -> Unit
) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        val value = field.get()
        if (value != null) {
            callback(value)
        }
    }
}
