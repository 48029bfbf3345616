package app.giftlist

import app.gift.list2.GiftListViewModel
import kr.zalnobex.me.idus.api.model.badge.TextBadge
import kr.zalnobex.me.idus.presentation.gift.list.container.GiftListType

/**
 * Immutable row model for the gift list, bound to CardBinding4; every display field may be null.
 */
class GiftListItem(
    val giftListType: GiftListType,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val actionLabel: String?,
    val footer: String?,
    val badge: TextBadge?,
    val imageUrl: String?,
    val selected: Boolean,
    val linkUrl: String?,
    val extras: GiftListViewModel?
)
