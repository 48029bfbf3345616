/*
 * Handles the gift-card-take link. It opens the received gift card list, then the received card's
 * detail when the link names one, and switches the main screen to the my-info tab.
 */
package app.scheme.handler

import android.content.Context
import android.content.Intent
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.giftcard.detail.received.view.ReceivedGiftCardDetailActivity
import kr.zalnobex.me.idus.presentation.giftcard.list.container.GiftCardListActivity
import kr.zalnobex.me.idus.presentation.giftcard.list.container.GiftCardListType
import kr.zalnobex.me.idus.scheme.AppNavigator
import kr.zalnobex.me.idus.scheme.Scheme

class GiftCardTakeScheme : SchemeHandler {
    override fun handle(context: Context, link: SchemeLink) {
        // A missing value parameter becomes empty, which skips the detail. The detail is started
        // after the list so it opens on top, carrying the value as gift_card_received_order_id.
        val value = link.parameters["value"].orEmpty()
        GiftCardListActivity.Navigator.start(context, GiftCardListType.RECEIVED)
        if (value.isNotEmpty()) {
            val intent = Intent(context, ReceivedGiftCardDetailActivity::class.java)
            intent.run {
                putExtra("gift_card_received_order_id", value)
                context.startActivity(this)
            }
        }
        // When mainScreen is null, the tab switch is skipped.
        AppNavigator.mainScreen?.invoke(R.id.menu_my_info, null)
    }

    override val scheme: Scheme get() {
        return Scheme.GIFT_CARD_TAKE
    }
}
