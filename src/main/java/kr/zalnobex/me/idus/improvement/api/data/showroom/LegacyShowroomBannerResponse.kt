/*
 * Wraps the banner list found under "items" together with the error fields inherited from
 * AbstractLegacyError.
 */
package kr.zalnobex.me.idus.improvement.api.data.showroom

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractLegacyError

@JsonClass(generateAdapter = true)
class LegacyShowroomBannerResponse(
    // 쇼룸 배너 정보
    @Json(name = "items") val items: LegacyShowroomBannerList?,
) : AbstractLegacyError() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality and hashCode look only at items. Two responses with equal items but different
        // inherited error fields therefore compare equal.
        if (javaClass != other?.javaClass) return false

        other as LegacyShowroomBannerResponse

        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        return items?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "LegacyShowroomBannerResponse(items=$items)"
    }
}
