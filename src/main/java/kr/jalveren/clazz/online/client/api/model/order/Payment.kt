package kr.jalveren.clazz.online.client.api.model.order

import kh.Json
import kh.JsonClass

import kr.jalveren.iduscommon.v2.api.enums.PaymentType

/**
 * 결제 정보
 *
 * @param type 결제 타입
 * @param typeLabel 결제 타입 라벨
 * @param cardName 카드 이름
 * @param cardCode 카드 코드
 * @param cardInstalment 카드 할부
 */
@JsonClass(generateAdapter = true)
data class Payment(
    @Json(name = "type") val type: PaymentType?,
    @Json(name = "type_label") val typeLabel: String?,
    @Json(name = "card_name") val cardName: String?,
    @Json(name = "card_code") val cardCode: String?,
    @Json(name = "card_instalment") val cardInstalment: String?
)
