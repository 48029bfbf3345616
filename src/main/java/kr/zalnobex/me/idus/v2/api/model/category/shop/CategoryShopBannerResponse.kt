/*
 * Holds a titled, typed banner list and, through AbstractError, the code, errorType, message and
 * status that its adapter fills in.
 */
package kr.zalnobex.me.idus.v2.api.model.category.shop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

@JsonClass(generateAdapter = true)
data class CategoryShopBannerResponse(
    @Json(name = "title") val title: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "items") val items: List<Banner>?
) : AbstractError()
