/*
 * Holds a titled, typed list of Banner items from JSON; by extending AbstractError it also carries
 * code, errorType, message and status.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.shop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

@JsonClass(generateAdapter = true)
data class ZalnoTraMainBannerResponse(
    @field:Json(name = "title") val title: String?,
    @field:Json(name = "type") val type: String?,
    @field:Json(name = "items") val items: List<Banner>?
) : AbstractError()
