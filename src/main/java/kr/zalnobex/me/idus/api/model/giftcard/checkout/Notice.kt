package kr.zalnobex.me.idus.api.model.giftcard.checkout

import jsonkit.Json
import jsonkit.JsonClass
import kr.zalnobex.me.idus.api.model.base.DecoratedString

/**
 * 기프티콘 공지사항 정보를 담는 데이터 클래스입니다.
 *
 * @property title 공지사항 제목
 * @property contentsDecorate 꾸며진 내용 목록
 * @property scheme 스킴 URL
 */
@JsonClass(generateAdapter = true)
data class Notice(
    @Json(name = "title") val title: String?,
    @Json(name = "contents_decorate_app") val contentsDecorate: List<DecoratedString>?,
    @Json(name = "scheme_url") val scheme: String?,
)
