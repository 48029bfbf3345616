/*
 * Maps the JSON keys order_number, image and items onto nullable properties. items becomes
 * itemList, a list of VirtualAccountOrderProductInfo.
 */
package kr.zalnobex.me.idus.v2.api.model.order

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class VirtualAccountListItem(
        @field:Json(name = "order_number")
        val orderNumber: String?,
        @field:Json(name = "image")
        val image: String?,
        @field:Json(name = "items")
        val itemList: List<VirtualAccountOrderProductInfo>?)
