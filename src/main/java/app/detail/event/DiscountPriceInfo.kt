/*
 * Value pairing option calculator items with their maximum discount price.
 */
package app.detail.event

import kr.zalnobex.me.idus.api.model.product.OptionHandlerCalculator

data class DiscountPriceInfo(
    val items: List<OptionHandlerCalculator>,
    val maximumDiscountPrice: Double
)
