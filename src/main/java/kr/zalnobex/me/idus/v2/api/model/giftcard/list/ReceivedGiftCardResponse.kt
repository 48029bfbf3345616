package kr.zalnobex.me.idus.v2.api.model.giftcard.list

import kr.jalveren.iduscommon.v2.api.model.PaginationCursor

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * One page of received cards; pagination_cursor is passed on to fetch the next page, and "button"
 * maps to giftCardEvent.
 */
@JsonClass(generateAdapter = true)
data class ReceivedGiftCardResponse(
    @Json(name = "items") val items: List<ReceivedGiftCard>?,
    @Json(name = "pagination_cursor") val pagingCursor: PaginationCursor?,
    @Json(name = "button") val giftCardEvent: GiftCardLinker?
)
