package kr.zalnobex.me.idus.api.model.cart.item

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The cart entry a cart call touched, by its uuid.
 */
@JsonClass(generateAdapter = true)
data class RemoveCartItem(
    @Json(name = "uuid") val productCartUuid: String?
)
