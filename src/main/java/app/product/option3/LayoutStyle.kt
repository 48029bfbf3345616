/*
 * Holds one option's fixed values and event listener, plus a selected flag that bound views can
 * observe.
 */
package app.product.option3

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener

class LayoutStyle(
    val quantity: Int,
    val label: String,
    val price: Double,
    @JvmField val text: String,
    @JvmField val actions: EntityEventListener
) {
    val selected = ObservableBoolean(false)

}
