/*
 * Request body holding a non-null list of product UUID strings under product_uuids.
 */
package kr.zalnobex.me.idus.api.model.search.main

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ProductUuidRequest(
    @Json(name = "product_uuids") val uuidList: List<String>
) {
}
