/*
 * Holds the brand advertisement block of a search result, including bidding ids and the advertised
 * artists. Equality, hashing and toString are written by hand over all five nullable properties.
 */
package kr.zalnobex.me.idus.v2.api.model.search

import rf.Json
import rf.JsonClass
import kr.zalnobex.me.idus.api.model.search.AdArtist

@JsonClass(generateAdapter = true)
class BrandAdvertisement(
    @Json(name = "title") val title: String?,
    @Json(name = "has_ads") val isAdUnit: Boolean?,
    @Json(name = "ads_description") val adDescription: String?,
    @Json(name = "bidding_ids") val biddingIds: List<Int>?,
    @Json(name = "artists") val adArtistList: List<AdArtist>?
) {
    override fun toString(): String = "BrandAdvertisement" +
            "(title=$title" +
            ", isAdUnit=$isAdUnit" +
            ", adDescription=$adDescription" +
            ", biddingIds=$biddingIds" +
            ", adArtistList=$adArtistList)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // 3 OPTIMISTIC TYPE (CHECK OR NULL)
        if (other !is BrandAdvertisement) return false
        // 4 COMPARE PROPERTIES
        if (title != other.title) return false
        if (isAdUnit != other.isAdUnit) return false
        if (adDescription != other.adDescription) return false
        // Lists compare element by element in order, so the same ids in a different order make the
        // objects unequal.
        if (biddingIds != other.biddingIds) return false
        if (adArtistList != other.adArtistList) return false
        // 5 RESULT
        return true
    }


    override fun hashCode(): Int {
        // A null property contributes 0 via Kotlin's nullable hashCode, and list hashes come from
        // their elements, which matches the list comparison in equals.
        var result = title.hashCode()
        result = 31 * result + isAdUnit.hashCode()
        result = 31 * result + adDescription.hashCode()
        result = 31 * result + biddingIds.hashCode()
        result = 31 * result + adArtistList.hashCode()
        return result
    }

}
