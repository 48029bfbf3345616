package app.util3

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean

/**
 * Runs [listener] with the flag's new value each time it changes (app.presentation.state2.ObservableStateHolder uses it to follow
 * its visibility flag). Like the other change helpers here, it registers a property-changed callback and does not call the
 * listener for the value the flag already holds.
 */
fun ObservableBoolean.addChangeListener(listener: (Boolean) -> Unit) {
    val flag = this
    addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = listener(flag.get())
    })
}
