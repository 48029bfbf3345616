package app.util3

import androidx.databinding.ObservableField
import androidx.databinding.j

class ObservableFieldChangeCallback(
    private val field: ObservableField<Any?>,
    private val callback: (Any) -> Unit
) : j.a_2() {

    override fun d(sender: j, propertyId: Int) {
        val value = field.b
        // Null values are dropped, so the callback never sees a cleared field.
        if (value != null) {
            callback(value)
        }
    }
}
