package app.util3

import androidx.databinding.Observable
import androidx.databinding.ObservableLong

/**
 * Calls [callback] with the new value each time [field] changes (not with its current value). The
 * returned callback can be passed to removeOnPropertyChangedCallback to stop.
 */
fun observeLong(field: ObservableLong, callback: (Long) -> Unit): Observable.OnPropertyChangedCallback {
    val propertyCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            callback(field.get())
        }
    }
    field.addOnPropertyChangedCallback(propertyCallback)
    return propertyCallback
}
