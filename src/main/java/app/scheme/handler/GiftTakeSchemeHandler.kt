/*
 * Opens the received gift list. When the link carries value, it also opens that order's received
 * gift detail on top, then asks the main screen to switch to the my-info menu.
 */
package app.scheme.handler

import android.content.Context
import android.content.Intent
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.gift.detail.received.view.ReceivedGiftDetailActivity
import kr.zalnobex.me.idus.presentation.gift.list.container.GiftListActivity
import kr.zalnobex.me.idus.presentation.gift.list.container.GiftListType
import kr.zalnobex.me.idus.scheme.AppNavigator
import kr.zalnobex.me.idus.scheme.Scheme

class GiftTakeSchemeHandler : SchemeHandler {
    override val scheme: Scheme get() {
        return Scheme.GIFTTAKE
    }

    override fun handle(context: Context, schemeLink: SchemeLink) {
        val value = schemeLink.param["value"] ?: ""
        // The list is started before the detail, so the detail is opened after it.
        GiftListActivity.Launcher.start(context, GiftListType.RECEIVED)

        if (value.isNotEmpty()) {
            context.run {
                val intent = Intent(this, ReceivedGiftDetailActivity::class.java)
                intent.putExtra("order_number", value)
                startActivity(intent)
            }
        }

        // Skipped when mainScreen is null; null is passed as the second argument.
        AppNavigator.mainScreen?.invoke(R.id.menu_my_info, null)
    }
}
