package section

import app.filter.TemplateState
import shop.GiftShopViewType
import zalnotra.ViewModelState

/**
 * The keyword section of the gift shop list; once it scrolls up to the keyword bar, the bar
 * shows instead.
 */
class KeywordItem(
    override val template: TemplateState?,
    val keywords: List<String>
) : ViewModelState {
    override val viewType: Int get() = GiftShopViewType.KEYWORD.ordinal
    override val itemId: String get() = "keyword_${template?.position}"
}
