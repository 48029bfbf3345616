package kr.zalnobex.me.idus.api.model.giftcard.checkout

import jsonkit.Json
import jsonkit.JsonClass

/**
 * 기프티콘 가격 정보를 담는 데이터 클래스입니다.
 *
 * @property id 가격 ID
 * @property label 가격 이름
 * @property price 판매 금액
 */
@JsonClass(generateAdapter = true)
data class GiftCardPriceItem(
    @Json(name = "id") val id: String?,
    @Json(name = "name") val label: String?,
    @Json(name = "sales_amount") val price: Double?,
)
