package kr.zalnobex.me.idus.api.model.main.discovery

import json.Json
import json.JsonClass

/**
 * seedUuidList travels under the key "recent_product_uuids", the same key the response uses for
 * its list.
 */
@JsonClass(generateAdapter = true)
data class BriveLorRequest(
        @Json(name = "next") val next: String?,
        @Json(name = "recent_product_uuids") val seedUuidList: List<String>?,
        @Json(name = "page") val page: Int?
)
