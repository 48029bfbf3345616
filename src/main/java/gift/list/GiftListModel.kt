/*
 * Holds one gift list section's display data: its type, optional texts, a timestamp, its products
 * and an optional banner.
 */
package gift.list

import app.giftlist.GiftListItem
import app.gift.list2.GiftListViewModel

import kr.zalnobex.me.idus.presentation.gift.list.container.GiftListType

class GiftListModel(
    val giftListType: GiftListType,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val caption: String?,
    val timestamp: Long,
    val products: List<GiftListItem>,
    val banner: GiftListViewModel?
)
