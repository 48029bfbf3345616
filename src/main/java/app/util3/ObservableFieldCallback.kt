package app.util3

import androidx.databinding.a_2
import androidx.databinding.j

class ObservableFieldCallback(
    private val observable: a_2,
    private val callback: (Any) -> Unit
) : j.a_2() {

    /**
     * The callback receives the stored observable, not the sender.
     */
    override fun d(sender: j, propertyId: Int) {
        callback(observable)
    }
}
