/*
 * Holds one virtual-account order: its number, creation text, image and product items, all
 * nullable and mapped to snake_case JSON keys.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VirtualAccountListItem(
    @Json(name = "order_number")
    val orderNumber: String?,
    @Json(name = "created")
    val created: String?,
    @Json(name = "image")
    val image: String?,
    @Json(name = "items")
    val itemList: List<VirtualAccountOrderProductInfo>?
)
