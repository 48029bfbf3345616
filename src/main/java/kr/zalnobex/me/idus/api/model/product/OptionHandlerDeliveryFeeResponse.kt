/*
 * Holds a delivery-fee response made of option messages, price info, calculator rows and a bundle
 * discount, each mapped from a snake_case key and nullable.
 */
package kr.zalnobex.me.idus.api.model.product

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class OptionHandlerDeliveryFeeResponse(
    @Json(name = "option_message") val optionMessages: List<DecoratedString>?,
    @Json(name = "price_info") val priceInfo: OptionHandlerPriceInfo?,
    @Json(name = "calculation") val calculator: List<OptionHandlerCalculator>?,
    @Json(name = "bundle_benefit") val bundleDiscount: OptionHandlerBundleDiscountResponse?
)
