/*
 * A property-change callback that ignores the sender and the property id. On every change it hands
 * the wrapped BaseObservable to the callback.
 */
package app.util3

import androidx.databinding.BaseObservable
import androidx.databinding.Observable

class ObservableFieldCallback(
    private val observable: BaseObservable,
    private val callback: (Any) -> Unit
) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        callback(observable)
    }
}
