package kr.zalnobex.me.idus.v2.api.model.gift.shop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 선물샵 > 보낸 선물 내역 응답값
 */
@JsonClass(generateAdapter = true)
data class ZalnoTraSentGiftListResponse(
        @Json(name = "items") val items: List<GiftItem>?
)
