/*
 * Holds one showroom banner: its id, background color, click tracking key, target, and image,
 * background and share URLs. Each field is nullable and defaults to null. Equality is by value
 * over all seven fields.
 */
package kr.zalnobex.me.idus.improvement.api.data.showroom

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ShowroomBanner(
    // 쇼룸 고유 id
    @Json(name = "id") val id: String? = null,
    // 배경 컬러 코드
    @Json(name = "ad_bg_color") val adBgColor: String? = null,
    // 배너 클릭 로그 키(track_key)
    @Json(name = "track_key") val trackKey: String? = null,
    // 배너 target
    @Json(name = "target") val target: String? = null,
    // 배너 이미지 URL
    @Json(name = "banner_url") val bannerUrl: String? = null,
    // 배경 이미지 URL
    @Json(name = "bg_url") val bgUrl: String? = null,
    // 배너 공유 URL
    @Json(name = "share_url") val shareUrl: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only the exact same class can be equal; the fields are then compared one by one.
        if (javaClass != other?.javaClass) return false

        other as ShowroomBanner

        if (id != other.id) return false
        if (adBgColor != other.adBgColor) return false
        if (trackKey != other.trackKey) return false
        if (target != other.target) return false
        if (bannerUrl != other.bannerUrl) return false
        if (bgUrl != other.bgUrl) return false
        if (shareUrl != other.shareUrl) return false

        return true
    }

    /**
     * Combines the seven field hashes in declaration order with a multiplier of 31, counting null
     * as 0. Int arithmetic wraps on overflow. For example, id "a" (hash 97) with all else null
     * gives 97 multiplied by 31 six times, which wraps to 188511137.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (adBgColor?.hashCode() ?: 0)
        result = 31 * result + (trackKey?.hashCode() ?: 0)
        result = 31 * result + (target?.hashCode() ?: 0)
        result = 31 * result + (bannerUrl?.hashCode() ?: 0)
        result = 31 * result + (bgUrl?.hashCode() ?: 0)
        result = 31 * result + (shareUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ShowroomBanner(id=$id, adBgColor=$adBgColor, trackKey=$trackKey, target=$target, bannerUrl=$bannerUrl, bgUrl=$bgUrl, shareUrl=$shareUrl)"
    }
}
