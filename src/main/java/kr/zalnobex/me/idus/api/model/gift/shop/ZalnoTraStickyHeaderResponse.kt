/*
 * Carries a sticky header's title, sticky items, anniversaries and selected anniversary from JSON.
 * It extends AbstractError, whose settable status, type, message and code fields its adapter
 * fills.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryItem
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZalnoTraStickyHeaderResponse(
    @Json(name = "title")
    val title: String?,

    @Json(name = "stickies")
    val stickies: List<StickyItem>?,

    @Json(name = "anniversaries")
    val anniversaries: List<AnniversaryItem>?,

    @Json(name = "selected_anniversary")
    val selectedAnniversary: AnniversaryItem?


) : AbstractError()
