/*
 * Holds one recommendation entry: a raw type string, a position and nullable payloads, one per
 * template kind.
 */
package kr.zalnobex.me.idus.api.model.search

import un.Json
import un.JsonClass
import kr.zalnobex.me.idus.v2.api.model.search.ZalnoTraShortcut

@Suppress("ImplicitNullableNothingType")
@JsonClass(generateAdapter = true)
data class SearchRecommendUnitInfo(
    @Json(name = "type")
    val strType: String?,
    @Json(name = "position")
    val rowCount: Int?,
    @Json(name = "gift_shop_route")
    val zalnoTraShortcut: ZalnoTraShortcut?,
    @Json(name = "occasion_gift_unit")
    val occasionUnit: SearchOccasionGiftUnit?,
    @Json(name = "review_unit")
    val reviewUnit: ReviewUnit?,
    @Json(name = "rising_artist_unit")
    val risingArtistUnit: RisingArtistUnit?
) {
    /**
     * valueOf needs the exact constant name, so "review_unit" throws and is caught; that case and
     * a null strType both yield UNKNOWN. Computed once, and not part of equals.
     */
    val templateType: SearchRecommendTemplateType = try {
        if (strType != null) SearchRecommendTemplateType.valueOf(strType) else null
    } catch (e: Exception) {
        null
    } ?: SearchRecommendTemplateType.UNKNOWN
}
