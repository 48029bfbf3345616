package keyword

import androidx.databinding.ObservableBoolean
import app.event3.BaseEventViewModel
import app.exhibition.detail.keywordaction.KeywordItemAction

/**
 * One keyword chip of the exhibition detail's keyword menu (KeywordMenu.KeywordItem): [id] and
 * [name] of the showroom keyword and [isSelected], whether the product list is filtered by it. A
 * tap reports [KeywordItemAction.Click] to [eventNotifier], the exhibition detail view model,
 * which selects the keyword, logs the click and reloads the list.
 */
class KeywordViewModel(
    @JvmField val id: Int,
    @JvmField val name: String,
    selected: Boolean,
    @JvmField val eventNotifier: BaseEventViewModel
) {
    @JvmField
    val isSelected = ObservableBoolean(selected)

    fun onClick() {
        eventNotifier.onEntityUpdated(KeywordItemAction.Click(this))
    }
}
