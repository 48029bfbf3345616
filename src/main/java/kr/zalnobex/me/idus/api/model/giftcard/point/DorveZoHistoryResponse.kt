/*
 * Holds one page of point history as read from JSON: a list of DorveZoHistory entries, a
 * PaginationCursor, and the GiftCardLinker found under the button key.
 */
package kr.zalnobex.me.idus.api.model.giftcard.point

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import kr.zalnobex.me.idus.api.model.giftcard.list.GiftCardLinker

@JsonClass(generateAdapter = true)
data class DorveZoHistoryResponse(
    @Json(name = "items")
    val items: List<DorveZoHistory>?,
    @Json(name = "pagination_cursor")
    val paginationCursor: PaginationCursor?,
    @Json(name = "button")
    val giftCardEvent: GiftCardLinker?
)
