/*
 * Holds a selector's title, options, display labels and listener, plus an observable hint and the
 * chosen option, which is null until one is set.
 */
package option

import androidx.databinding.ObservableField
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.v2.presentation.cart.option.model.Option

class OptionSelectorState(
    val title: String,
    val items: List<Option>,
    val labels: ArrayList<String>,
    hint: String,
    val eventNotifier: EntityEventListener
) {
    val hint: ObservableField<String> = ObservableField(hint)
    var selectedOption: Option? = null
}
