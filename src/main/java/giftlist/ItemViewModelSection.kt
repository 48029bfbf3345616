package giftlist

import androidx.databinding.ObservableBoolean
import app.filter.TemplateState
import kr.zalnobex.me.idus.v2.api.model.gift.shop.GiftItem
import shop.GiftShopViewType
import zalnotra.ViewModelState

/**
 * The sent gift box row of the gift shop: the gifts sent so far and the cursor of the next page;
 * [isLoading] shows while the next page loads.
 */
class ItemViewModelSection(
    override val template: TemplateState,
    val title: String?,
    val gifts: List<GiftItem>,
    val nextCursor: Long?
) : ViewModelState {

    val isLoading = ObservableBoolean(false)

    override val viewType: Int get() = GiftShopViewType.GIFT_LIST.ordinal
    override val itemId: String get() = "gifts_${template.position}"
}
