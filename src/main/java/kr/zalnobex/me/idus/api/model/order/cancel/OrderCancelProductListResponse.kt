/*
 * Cancel-product-list response carrying the banner, the artist groups and the popup. Its status,
 * type, message and code fields come from AbstractError and are set by its adapter after
 * construction.
 */
package kr.zalnobex.me.idus.api.model.order.cancel

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

@JsonClass(generateAdapter = true)
data class OrderCancelProductListResponse(
    @Json(name = "banner_image_url") val bannerImageUrl: String?,
    @Json(name = "artist_group_list") val artistGroupList: List<OrderCancelArtistGroup>?,
    @Json(name = "popup") val popup: String?,
) : AbstractError()
