/*
 * Describes one product line: nullable id, name, image and category strings, plus an is_auth flag,
 * an option list and an order message, which must all be present in the JSON.
 */
package kr.zalnobex.me.idus.api.model.gift.checkout

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class Product(
    @Json(name = "product_uuid") val productUuid: String?,
    @Json(name = "product_name") val productName: String?,
    @Json(name = "product_image") val productImage: String?,
    @Json(name = "is_auth") val isAuth: Boolean,
    @Json(name = "option_items") val optionItems: List<Option>,
    @Json(name = "order_message") val orderMessage: String,
    @Json(name = "category_uuid") val categoryUuid: String?
)
