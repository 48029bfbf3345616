/*
 * Pairs a link's title with its scheme string, both optional.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class LinkInfo(
    @Json(name = "title") val title: String?,
    @Json(name = "scheme") val scheme: String?
)
