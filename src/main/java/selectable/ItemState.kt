/*
 * Coded entry with a title and subtitle whose checked state is an observable flag seeded from
 * isChecked.
 */
package selectable

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener

class ItemState(
    val code: Int,
    val title: String,
    val subtitle: String,
    isChecked: Boolean,
    val product: EntityEventListener
) {

    val checked = ObservableBoolean(isChecked)
}
