/*
 * Handles the gift theme scheme by converting the link's parameters and starting the theme screen.
 */
package app.scheme.handler

import android.content.Context
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import kr.zalnobex.me.idus.presentation.gift.theme.view.DrataRexActivity
import kr.zalnobex.me.idus.scheme.Scheme
import numeric.parseLongOrNull

class DrataRexSchemeHandler : SchemeHandler {
    override fun handle(context: Context, scheme: SchemeLink) {
        val params = scheme.params
        // When occasion_id is missing or parseLongOrNull yields null, 0 is sent. target_id and the
        // two price bounds are passed through nullable, so absent ones stay null.
        DrataRexActivity.ThemeLauncher.start(
            context = context,
            occasionId = params["occasion_id"]?.parseLongOrNull() ?: 0L,
            themeId = params["theme_id"].toString(),
            targetId = params["target_id"],
            priceGte = params["price_gte"]?.parseLongOrNull(),
            priceLte = params["price_lte"]?.parseLongOrNull()
        )
    }

    override val scheme: Scheme get() {
        return Scheme.GIFT_SHOP_THEME
    }

}
