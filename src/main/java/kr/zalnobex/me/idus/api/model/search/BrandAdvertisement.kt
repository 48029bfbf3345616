/*
 * Holds a block of brand ads from search results, including its title, an ad flag, a description,
 * bidding ids and the artists shown. Every field is nullable.
 */
package kr.zalnobex.me.idus.api.model.search

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class BrandAdvertisement(
    @Json(name = "title") val title: String?,
    @Json(name = "has_ads") val isAdUnit: Boolean?,
    @Json(name = "ads_description") val adDescription: String?,
    @Json(name = "bidding_ids") val biddingIds: List<Int>?,
    @Json(name = "artists") val adArtistList: List<AdArtist>?
)
