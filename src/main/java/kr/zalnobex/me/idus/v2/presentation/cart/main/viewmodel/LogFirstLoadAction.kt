/*
 * Gathers cart counts from the view model after the first load and sends one Kinesis EventName.BG
 * event with those counts.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.main.viewmodel

import kr.zalnobex.me.idus.presentation.cart.main.viewmodel.CartViewModel

import app.order.web.isOrderCart
import app.util3.toYesNo
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey

class LogFirstLoadAction(private val viewModel: CartViewModel) : () -> Unit {
    override fun invoke() {
        with(viewModel) {
            val productCount = uiState.summary.productCount
            // True only when the related section exists and has at least one product; a null
            // section counts as no recommendations.
            val hasRecommendations = relatedSection?.products.isNullOrEmpty().not()
            // Number of entries in artistGroups, sent as artist_count.
            val artistCount = artistGroups.count()

            val log = logService
            // Nothing is sent unless the list is the user's own cart.
            if (log.cartListType.isOrderCart) {
                KinesisLogger.send(
                    pageName = log.screenName,
                    eventName = EventName.BG,
                    stringProps = mutableMapOf<PropertyKey, Any?>().apply {
                        // is_recommendation is only ever added as "Y"; with no recommendations the
                        // key is left out entirely.
                        if (hasRecommendations) {
                            put(PropertyKey.is_recommendation, "Y")
                        }
                        // is_vip_nudge is always sent, as false converted through toYesNo.
                        put(PropertyKey.is_vip_nudge, false.toYesNo())
                    },
                    numberProps = mapOf(
                        PropertyKey.product_count to productCount,
                        PropertyKey.artist_count to artistCount
                    )
                )
            }
        }
    }
}
