package kr.zalnobex.me.idus.v2.api.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.v2.api.model.enums.SearchDataType

/**
 * **_01.** 교육 타입
 *
 * **_02.** 작가 아이디
 *
 * **_03.** 작가 닉네임
 *
 * **_04.** 온라인 클래스 타이틀
 *
 * **_05.** 오프라인 클래스 타이틀
 *
 * **_06.** 교육 썸네일
 *
 * **_07.** 카테고리 아이디
 *
 * **_08.** 카테고리 이름
 *
 * **_09.** 찜 여부
 *
 * **_10.** 리뷰 정보 'ReviewInformation'
 *
 * **_11.** 지역 정보 'OfflineRegion'
 *
 * **_12**. 무료 패스권 사용 여부
 *
 * **_13.** 무료 패스권 텍스트
 */
@JsonClass(generateAdapter = true)
data class Education(
    @Json(name = "id")
    val id: Int,

    @Json(name = "type")
    val type: SearchDataType?,

    @Json(name = "title")
    val onlineTitle: String?,

    @Json(name = "edu_title")
    val offlineTitle: String?,

    @Json(name = "artist_id")
    val artistId: Int?,

    @Json(name = "artist_name")
    val artistName: String?,

    @Json(name = "thumb_url")
    val image: String?,

    @Json(name = "category_id")
    val categoryId: Int?,

    @Json(name = "category_name")
    val categoryName: String?,

    @Json(name = "is_favorite")
    val isFavorite: Boolean?,

    @Json(name = "review")
    val review: ReviewInformation?,

    @Json(name = "region")
    val region: OfflineRegion?,

    @Json(name = "is_freepass")
    val isFreePass: Boolean?,

    @Json(name = "freepass_label")
    val freePassLabel: String?
) {

    // Online title, falling back to the offline title when it is missing or empty
    val displayTitle: String = if (onlineTitle.isNullOrEmpty()) {
        // An empty onlineTitle falls through to offlineTitle; if both are missing the title is an
        // empty string, never null, so callers can render it directly without a null check.
        offlineTitle ?: ""
    } else onlineTitle
}
