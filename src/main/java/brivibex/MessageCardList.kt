/*
 * Item renderer for a list of gift banners: invoke takes the banner at the given index and draws
 * it as a 100 dp wide gift card.
 */
package brivibex

import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import callback.Callback
import callback.ComposeFunction4
import app.gift.model.GiftBanner
import kr.zalnobex.me.idus.presentation.gift.common.compose.messagecard.GiftCardItem

class MessageCardList(
    val items: List<GiftBanner>,
    val title: String,
    val onClick: Callback<GiftBanner?, Unit>,
) : ComposeFunction4<Any?, Int, Any?, Any?> {
    override fun invoke(p1: Any?, index: Int, p3: Any?, p4: Any?): Unit {
        // An index outside items throws here.
        val banner = items[index]
        GiftCardItem(
            modifier = Modifier.width(
                width = 100.dp,
            ),
            model = banner,
            selected = banner.title == title,
            onClick = onClick,
        )
    }
}
