/*
 * Holds a product-list response: an optional banner image URL, popup text and list of
 * OrderCancelArtistGroup, plus the error fields inherited from AbstractError, which its adapter
 * reads and writes separately.
 */
package kr.zalnobex.me.idus.v2.api.model.order.cancel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelArtistGroup

@JsonClass(generateAdapter = true)
data class OrderCancelProductListResponse(
    @Json(name = "banner_image_url") val bannerImageUrl: String?,
    @Json(name = "popup") val popup: String?,
    @Json(name = "artist_group_list") val artistGroupList: List<OrderCancelArtistGroup>?
) : AbstractError()
