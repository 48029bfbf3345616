package kr.zalnobex.me.idus.api.model.gift.shop

import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryItem
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The AbstractError fields are not constructor parameters, so the adapter sets them after
 * construction.
 */
@JsonClass(generateAdapter = true)
data class ZalnoTraAnniversaryResponse(
    @Json(name = "title") val title: String?,
    @Json(name = "label") val label: String?,
    @Json(name = "items") val items: List<AnniversaryItem>?
) : AbstractError()
