/*
 * Request body holding a set of product UUID strings under product_uuid_list.
 */
package kr.zalnobex.me.idus.api.model.base

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class UuidsRequest(
    @Json(name = "product_uuid_list")
    val productsUuid: Set<String>
)
