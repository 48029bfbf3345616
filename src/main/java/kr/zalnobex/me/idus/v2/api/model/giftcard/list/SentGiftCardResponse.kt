package kr.zalnobex.me.idus.v2.api.model.giftcard.list

import kr.jalveren.iduscommon.v2.api.model.PaginationCursor

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * One page of sent cards, shaped the same as the received page, with "button" mapped to
 * giftCardEvent.
 */
@JsonClass(generateAdapter = true)
data class SentGiftCardResponse(
    @Json(name = "items") val items: List<SentGiftCard>?,
    @Json(name = "pagination_cursor") val pagingCursor: PaginationCursor?,
    @Json(name = "button") val giftCardEvent: GiftCardLinker?
)
