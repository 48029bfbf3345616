/*
 * Handles the gift-give link. It opens the sent gift list, then PrilaRenActivity with the link's
 * value when that value is not empty, then selects the my-info tab if a main screen is set.
 */
package app.scheme.handler

import android.content.Context
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.gift.detail.sent.view.PrilaRenActivity
import kr.zalnobex.me.idus.presentation.gift.list.container.GiftListActivity
import kr.zalnobex.me.idus.presentation.gift.list.container.GiftListType
import kr.zalnobex.me.idus.scheme.AppNavigator
import kr.zalnobex.me.idus.scheme.Scheme

class GiftGiveScheme : SchemeHandler {
    override fun handle(context: Context, link: SchemeLink) {
        // A missing value becomes empty, so only the list opens.
        val value = link.parameters["value"].orEmpty()
        GiftListActivity.Launcher.start(context, GiftListType.SENT)
        if (value.isNotEmpty()) {
            PrilaRenActivity.Launcher.start(context, value)
        }
        AppNavigator.mainScreen?.invoke(R.id.menu_my_info, null)
    }

    override val scheme: Scheme get() {
        return Scheme.GIFTGIVE
    }
}
