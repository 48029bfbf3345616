/*
 * Opens CalleRelActivity for the gift shop occasion link, passing the link's occasion and target
 * ids.
 */
package app.scheme.handler

import android.content.Context
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import app.core.lambdas.NumberParser
import kr.zalnobex.me.idus.presentation.gift.occasion.view.CalleRelActivity
import kr.zalnobex.me.idus.scheme.Scheme

class ZalnoTraOccasionScheme : SchemeHandler {
    override fun handle(context: Context, link: SchemeLink) {
        // An absent occasion_id, or one the parser returns null for, becomes 0L. target_id is
        // passed on as is and may be null.
        val occasionId = link.parameters["occasion_id"]?.let { NumberParser.parseLongOrNull(it) } ?: 0L
        val targetId = link.parameters["target_id"]
        CalleRelActivity.start(context, occasionId, targetId)
    }

    override val scheme: Scheme get() {
        return Scheme.GIFT_SHOP_OCCASION
    }
}
