/*
 * Opens the sent gift card list, then, when a value parameter is present, a sent gift card detail
 * screen keyed by that value. Finally it asks AppNavigator.mainScreen to select the my-info menu,
 * which happens only if that callback is set.
 */
package app.scheme.handler

import android.content.Context
import android.content.Intent
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.giftcard.detail.sent.view.SentGiftCardDetailActivity
import kr.zalnobex.me.idus.presentation.giftcard.list.container.GiftCardListActivity
import kr.zalnobex.me.idus.presentation.giftcard.list.container.GiftCardListType
import kr.zalnobex.me.idus.scheme.AppNavigator
import kr.zalnobex.me.idus.scheme.Scheme

class GiftCardGiveHandler : SchemeHandler {

    override val scheme: Scheme
        get() = Scheme.GIFT_CARD_GIVE

    override fun handle(context: Context, scheme: SchemeLink) {
        // orEmpty makes a missing value "", so the detail screen is skipped while the list still
        // opens.
        val value = scheme.params["value"].orEmpty()
        GiftCardListActivity.Navigator.start(context, GiftCardListType.SENT)
        if (value.isNotEmpty()) {
            context.startActivity(
                Intent(context, SentGiftCardDetailActivity::class.java)
                    .apply {
                        putExtra("gift_card_sent_order_id", value)
                    }
            )
        }

        AppNavigator.mainScreen?.invoke(R.id.menu_my_info, null)
    }
}
