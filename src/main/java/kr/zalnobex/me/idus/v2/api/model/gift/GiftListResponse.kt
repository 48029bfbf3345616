/*
 * One page of gifts from JSON: gift items, a single button link, banner links and a pagination
 * cursor. All four fields are nullable.
 */
package kr.zalnobex.me.idus.v2.api.model.gift

import kr.jalveren.iduscommon.v2.api.model.PaginationCursor
import rf.Json
import rf.JsonClass

@JsonClass(generateAdapter = true)
data class GiftListResponse(
    @Json(name = "items")
    val items: List<GiftItem>?,
    @Json(name = "button")
    val button: GiftLinker?,
    @Json(name = "banners")
    val banners: List<GiftLinker>?,
    @Json(name = "pagination_cursor")
    val paginationCursor: PaginationCursor?
) {
    /**
     * Prints button under the label giftEvent and the cursor as pagingCursor.
     */
    override fun toString(): String {
        return "GiftListResponse(items=$items, giftEvent=$button, banners=$banners, pagingCursor=$paginationCursor)"
    }
}
