/*
 * Wraps an optional list of ShowroomBanner read from "items", defaulting to null, and compares
 * only by that list with an exact class match.
 */
package kr.zalnobex.me.idus.improvement.api.data.showroom

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ShowroomBannerItem(
    // 쇼룸 배너 리스트 아이템
    @Json(name = "items") val items: List<ShowroomBanner>? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ShowroomBannerItem

        if (items != other.items) return false

        return true
    }

    /**
     * A null list hashes to 0, matching equals for two null lists.
     */
    override fun hashCode(): Int {
        return items?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ShowroomBannerItem(items=$items)"
    }
}
