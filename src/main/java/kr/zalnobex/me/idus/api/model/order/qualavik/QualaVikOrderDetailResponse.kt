/*
 * Holds an order detail payload read from JSON: status and action labels, product image and name,
 * price, refund, quantity and payment labels, FAQ text, rows of order buttons and receipt info.
 * Every property is nullable, so a key the server omits becomes null. It extends AbstractError,
 * whose status, type, message and code fields QualaVikOrderDetailResponseJsonAdapter fills from
 * the same JSON object.
 */
package kr.zalnobex.me.idus.api.model.order.qualavik

import kr.zalnobex.me.idus.api.model.order.OrderButton
import kr.zalnobex.me.idus.api.model.order.ReceiptInfo
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QualaVikOrderDetailResponse(
    @Json(name = "id") val id: Long?,
    @Json(name = "status_label") val statusLabel: String?,
    @Json(name = "execute_label") val executeLabel: String?,
    @Json(name = "product_image_url") val productImageUrl: String?,
    @Json(name = "product_name") val productName: String?,
    @Json(name = "price_label") val priceLabel: String?,
    @Json(name = "refund_price_label") val refundPriceLabel: String?,
    @Json(name = "quantity_label") val quantityLabel: String?,
    @Json(name = "payment_label") val paymentLabel: String?,
    @Json(name = "payment_price_label") val paymentPriceLabel: String?,
    @Json(name = "faq") val faq: String?,
    @Json(name = "buttons") val buttons: List<List<OrderButton>>?,
    @Json(name = "receipt") val receiptInfo: ReceiptInfo?,

) : AbstractError()
