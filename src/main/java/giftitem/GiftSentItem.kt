package giftitem

import engraving.EngravingStyle
import kr.jalveren.iduscommon.v2.api.model.badge.TextBadge
import kr.zalnobex.me.idus.presentation.gift.shop.viewmodel.ZalnoTraViewModel

/**
 * One row of the gift shop's sent-gift unit: its [index] in the unit, the unit's [position], the
 * order, the receiver's name and honorific [postfix], the number of gifts ([rank]), the artist's
 * shop name, the main product ([engravingStyle]: uuid, name, thumbnail, tooltip label), its badge,
 * and the view model that handles the row's events.
 */
class GiftSentItem(
    val index: Int,
    val position: Int,
    val orderNumber: String,
    val nickname: String,
    val postfix: String,
    val rank: Long,
    val shopName: String,
    val engravingStyle: EngravingStyle,
    val badgeItem: TextBadge?,
    val presenter: ZalnoTraViewModel,
)
