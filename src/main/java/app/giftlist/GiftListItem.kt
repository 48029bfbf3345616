package app.giftlist

import app.gift.list2.GiftListViewModel
import kr.zalnobex.me.idus.api.model.badge.TextBadge
import kr.zalnobex.me.idus.presentation.gift.list.container.GiftListType

/**
 * Immutable row model for the gift list, bound to CardBinding4 / GiftItemBinding (field names as the binding reads them);
 * every display field may be null.
 */
class GiftListItem(
    @JvmField val giftListType: GiftListType,
    @JvmField val title: String?,
    @JvmField val subtitle: String?,
    @JvmField val description: String?,
    @JvmField val giftId: String?,
    @JvmField val tooltipText: String?,
    @JvmField val badge: TextBadge?,
    @JvmField val imageUrl: String?,
    @JvmField val selected: Boolean,
    @JvmField val linkUrl: String?,
    @JvmField val extras: GiftListViewModel?
)
