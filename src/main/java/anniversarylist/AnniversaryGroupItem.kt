package anniversarylist

import app.filter.TemplateState
import shop.GiftShopViewType
import zalnotra.ViewModelState

/** The coming-anniversary row of the gift shop: its title and the anniversaries listed. */
class AnniversaryGroupItem(
    override val template: TemplateState,
    val title: String?,
    val anniversaries: List<AnniversaryItem>
) : ViewModelState {
    override val viewType: Int get() = GiftShopViewType.ANNIVERSARY.ordinal
    override val itemId: String get() = "anniversary_${template.position}"
}
