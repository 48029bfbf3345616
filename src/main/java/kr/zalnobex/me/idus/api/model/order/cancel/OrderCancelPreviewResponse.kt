/*
 * Models the cancellation preview answer: products being cancelled, three price display blocks,
 * and policy text lines. It also extends AbstractError, so one response can carry either data or
 * error fields.
 */
package kr.zalnobex.me.idus.api.model.order.cancel

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import kr.zalnobex.me.idus.v2.api.model.order.cancel.OrderCancelPriceItem
import kr.zalnobex.me.idus.v2.api.model.order.cancel.OrderCancelProductItem

/**
 * The constructor takes only the five data fields; the error properties come from AbstractError
 * and are assigned by the adapter after construction.
 */
@JsonClass(generateAdapter = true)
data class OrderCancelPreviewResponse(
    @Json(name = "cancel_product_list") val productList: List<OrderCancelProductItem>?,
    @Json(name = "order_price_display") val orderPrice: OrderCancelPriceItem?,
    @Json(name = "subtraction_display") val subtraction: OrderCancelPriceItem?,
    @Json(name = "estimation_display") val estimation: OrderCancelPriceItem?,
    @Json(name = "policy_text_list") val policyTexts: List<String>?,
) : AbstractError()
