/*
 * Pairs an artist with a bundle list. Either one stays null when its JSON key is absent.
 */
package kr.zalnobex.me.idus.api.model.order.cancel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderCancelArtistGroup(
    @Json(name = "artist") val artist: OrderCancelArtist?,
    @Json(name = "bundle_list") val bundleList: List<OrderCancelBundleItem>?,
)
