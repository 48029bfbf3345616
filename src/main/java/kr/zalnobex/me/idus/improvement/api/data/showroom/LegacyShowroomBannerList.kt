/*
 * Holds the optional list of legacy banner items read from the "list" key, with equality based
 * only on that list.
 */
package kr.zalnobex.me.idus.improvement.api.data.showroom

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LegacyShowroomBannerList(
    // 레거시 쇼룸 배너 리스트
    @Json(name = "list") val showroomBanners: List<LegacyShowroomBannerItem>?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so an instance of a subclass is never equal; a null
        // showroomBanners hashes to 0.
        if (javaClass != other?.javaClass) return false

        other as LegacyShowroomBannerList

        if (showroomBanners != other.showroomBanners) return false

        return true
    }

    override fun hashCode(): Int {
        return showroomBanners?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "LegacyShowroomBannerList(showroomBanners=$showroomBanners)"
    }
}
