package app.prilaren.holder

import android.view.View
import android.view.ViewGroup
import app.compose.item.CampaignBannerItem
import app.home.realtime.BaseViewHolder
import giftinfo.GiftRecipientInfo
import kr.zalnobex.me.idus.presentation.gift.detail.sent.item.gift.GiftInfoContent

/**
 * The recipient row of a sent gift's detail (PrilaRenListViewType.GIFT_INFO). Its layout is a bare
 * container, so the row shows the recipient card as compose content: the item carries, in the order
 * the detail mapper builds it, the receiver's name and phone, the message card's title, the message
 * and the delivery address. The card has no slot for the title and the item no product image.
 */
class GiftInfoViewHolder(view: View) : BaseViewHolder(view) {

    override fun bindItem(position: Int, item: Any) {
        val info = item as CampaignBannerItem
        val container = itemView as ViewGroup
        container.removeAllViews()
        container.addView(
            GiftInfoContent(
                itemView.context,
                GiftRecipientInfo(
                    receiverName = info.name,
                    receiverPhone = info.value,
                    imageUrl = "",
                    address = info.actionUrl,
                    message = info.iconUrl
                )
            )
        )
    }
}
