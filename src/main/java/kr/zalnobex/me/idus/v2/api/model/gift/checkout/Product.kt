/*
 * Holds one product in a gift checkout as read from JSON: is_auth, option_items and order_message
 * must be present and non-null, while the other four fields may be absent or null.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.gift.checkout.Option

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
