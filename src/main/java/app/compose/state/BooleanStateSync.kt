/*
 * Copies an ObservableBoolean's current value into a Compose MutableState each time the observable
 * reports a property change.
 */
package app.compose.state

import androidx.compose.runtime.MutableState
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean

internal class BooleanStateSync(
    private val state: MutableState<Boolean>,
    private val observable: ObservableBoolean
) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        // The observable is re-read instead of using propertyId, so every change notification
        // refreshes the state.
        state.value = observable.get()
    }
}
