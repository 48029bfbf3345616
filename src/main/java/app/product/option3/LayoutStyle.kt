package app.product.option3

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener

class LayoutStyle(
    val quantity: Int,
    val label: String,
    val price: Double,
    val description: String,
    val thumbnail: EntityEventListener
) {
    /**
     * Starts unselected; observable so bound views update when the selection changes.
     */
    val selected = ObservableBoolean(false)

}
