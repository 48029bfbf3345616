/*
 * Represents the load-more row of a list. It reports a loading state to its presenter when clicked
 * and exposes its loading flag as the checked state.
 */
package app.toggle

import app.state.list.ItemDetailState
import app.ui.list2.ViewTypedItem
import fu.InfoData
import kr.zalnobex.me.idus.presentation.gift.customengraving.view.CustomEngravingListViewType
import app.event3.BaseEventViewModel

class ToggleViewModel(
    val presenter: BaseEventViewModel
) : InfoData, ViewTypedItem<CustomEngravingListViewType> {
    /**
     * Starts false and is never changed in this class.
     */
    val loading = androidx.databinding.ObservableBoolean(false)
    /**
     * Each click sends ItemDetailState.LoadingItemState to the presenter, including repeated
     * clicks.
     */
    override fun onClick() = presenter.onEntityUpdated(ItemDetailState.LoadingItemState)
    override fun getChecked(): androidx.databinding.ObservableBoolean = loading
    /**
     * Always the LOAD_MORE ordinal, whatever the presenter is.
     */
    override val viewType: Int get() = CustomEngravingListViewType.LOAD_MORE.ordinal
}
