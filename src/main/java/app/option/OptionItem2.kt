/*
 * Holds one option's name, code and listener, with its selection kept observable for data binding.
 */
package app.option

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener

class OptionItem2(
    val name: String,
    val code: String,
    selected: Boolean,
    val listener: EntityEventListener
) {
    val selected = ObservableBoolean(selected)
}
