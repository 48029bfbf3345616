/*
 * Page of gift results holding a GiftItem list from the v2 gift package, one GiftLinker button, a
 * list of banner linkers and a pagination cursor, each nullable.
 */
package kr.zalnobex.me.idus.api.model.gift

import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import moshi.Json
import moshi.JsonClass
import kr.zalnobex.me.idus.v2.api.model.gift.GiftItem

@JsonClass(generateAdapter = true)
data class GiftListResponse(
    @field:Json(name = "items") val items: List<GiftItem>?,
    @field:Json(name = "button") val button: GiftLinker?,
    @field:Json(name = "banners") val banners: List<GiftLinker>?,
    @field:Json(name = "pagination_cursor") val paginationCursor: PaginationCursor?
) {
    /**
     * In this output, button prints as giftEvent and paginationCursor as pagingCursor.
     */
    override fun toString(): String {
        return "GiftListResponse(items=$items, giftEvent=$button, banners=$banners, pagingCursor=$paginationCursor)"
    }
}
