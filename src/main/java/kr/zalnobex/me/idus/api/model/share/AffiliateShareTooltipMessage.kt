package kr.zalnobex.me.idus.api.model.share

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.base.DecoratedString

/**
 * The share tooltip's message; the list is nullable, so a missing "message" key yields null.
 */
@JsonClass(generateAdapter = true)
data class AffiliateShareTooltipMessage(
        @Json(name = "message")
        val message: List<DecoratedString>?
)
