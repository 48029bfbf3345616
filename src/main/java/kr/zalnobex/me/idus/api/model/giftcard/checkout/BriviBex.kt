package kr.zalnobex.me.idus.api.model.giftcard.checkout

import jsonkit.Json
import jsonkit.JsonClass

/**
 * 기프트 메시지 카드 정보를 담는 데이터 클래스입니다.
 *
 * @property cardId 카드 ID
 * @property message 카드 메시지 내용
 */
@JsonClass(generateAdapter = true)
data class BriviBex(
    @Json(name = "id") val cardId: Long,
    @Json(name = "message") val message: String,
)
