package kr.zalnobex.me.idus.v2.api.model.search

import kh.f_2
import kh.j_2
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
@j_2(generateAdapter = true)
data class Education(
    @f_2(name = "id")
    val id: Int,

    @f_2(name = "type")
    val type: SearchDataType?,

    @f_2(name = "title")
    val onlineTitle: String?,

    @f_2(name = "edu_title")
    val offlineTitle: String?,

    @f_2(name = "artist_id")
    val artistId: Int?,

    @f_2(name = "artist_name")
    val artistName: String?,

    @f_2(name = "thumb_url")
    val image: String?,

    @f_2(name = "category_id")
    val categoryId: Int?,

    @f_2(name = "category_name")
    val categoryName: String?,

    @f_2(name = "is_favorite")
    val isFavorite: Boolean?,

    @f_2(name = "review")
    val review: ReviewInformation?,

    @f_2(name = "region")
    val region: OfflineRegion?,

    @f_2(name = "is_freepass")
    val isFreePass: Boolean?,

    @f_2(name = "freepass_label")
    val freePassLabel: String?
) {

    // Online title, falling back to the offline title when it is missing or empty
    val displayTitle: String = if (onlineTitle.isNullOrEmpty()) {
        // An empty onlineTitle falls through to offlineTitle; if both are missing the title is an
        // empty string, never null, so callers can render it directly without a null check.
        offlineTitle ?: ""
    } else onlineTitle
}
