package app.compose.item

import androidx.compose.runtime.Composable
import giftinfo.GiftRecipientInfo
import kr.zalnobex.me.idus.presentation.common.compose.theme.AppTheme
import kr.zalnobex.me.idus.presentation.gift.detail.sent.compose.GiftInfoCard

/**
 * The compose row of a sent gift's recipient (the item ComposeViewHolder binds): the item carries,
 * in the order the detail mapper builds it, the receiver's name and phone, the message card's title,
 * the message and the delivery address (the same reading as the listed GiftInfoViewHolder).
 * A row bound with no item shows nothing.
 */
@Composable
fun CampaignBannerScreen(item: CampaignBannerItem?) {
    if (item == null) return
    AppTheme {
        GiftInfoCard(
            giftInfo = GiftRecipientInfo(
                receiverName = item.name,
                receiverPhone = item.value,
                imageUrl = "",
                address = item.actionUrl,
                message = item.iconUrl
            )
        )
    }
}
