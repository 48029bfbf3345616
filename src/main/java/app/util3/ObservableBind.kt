package app.util3

import androidx.databinding.Observable
import androidx.databinding.ObservableField

/**
 * Calls [callback] with the field's value after every change (null included); the value held
 * when binding is not passed. Returns the registered callback so it can be removed.
 */
fun <T> ObservableField<T>.bind(callback: (T?) -> Unit): Observable.OnPropertyChangedCallback {
    val changeCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            callback(this@bind.get())
        }
    }
    addOnPropertyChangedCallback(changeCallback)
    return changeCallback
}
