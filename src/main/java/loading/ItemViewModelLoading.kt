package loading

import app.filter.TemplateState
import shop.GiftShopViewType
import zalnotra.ViewModelState

/**
 * The placeholder row of a gift shop template whose content is still loading; the view model
 * replaces it in place once the template's request returns.
 */
class ItemViewModelLoading(override val template: TemplateState) : ViewModelState {
    override val viewType: Int get() = GiftShopViewType.LOADING.ordinal
    override val itemId: String get() = "loading_${template.position}_${template.type.name}"
}
