package app.util3

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/** Runs [callback] each time the text held by this field changes. */
fun ObservableField<String>.onTextChanged(callback: () -> Unit) {
    addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = callback()
    })
}

/** Runs [callback] each time this flag changes. */
fun ObservableBoolean.onBooleanChanged(callback: () -> Unit) {
    addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = callback()
    })
}

/** Hands this observable to [callback] each time one of its values changes. */
fun Observable.observeChange(callback: (Any) -> Any) {
    addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            callback(sender ?: this@observeChange)
        }
    })
}
