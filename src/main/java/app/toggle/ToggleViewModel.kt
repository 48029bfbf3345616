package app.toggle

import app.common.ViewTypeMapper
import app.loading.LoadingHandler
import app.state.list.ItemDetailState
import fu.InfoData
import recommendation.engraving.CustomEngravingViewModel

class ToggleViewModel(
    val presenter: CustomEngravingViewModel
) : InfoData, LoadingHandler {
    val loading = androidx.databinding.ObservableBoolean(false)
    /**
     * Loading is requested through the presenter; the loading flag here starts false.
     */
    override fun load() = presenter.dispatch(ItemDetailState.LoadingItemState)
    override fun loadingState(): androidx.databinding.ObservableBoolean = loading
    /**
     * The view type comes from this model's ordinal mapping, matching the adapter's holder
     * selection.
     */
    override fun getViewType(): Int = ViewTypeMapper.viewTypeOf(this).ordinal
}
