/*
 * Holds a banner's top and bottom decorated text plus a scheme string; each is nullable, so
 * missing JSON keys become null.
 */
package kr.zalnobex.me.idus.api.model.order

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.base.DecoratedString

@JsonClass(generateAdapter = true)
data class OrderMembershipNudgingBanner(

    @Json(name = "top")
    val topText: List<DecoratedString>?,

    @Json(name = "bottom")
    val bottomText: List<DecoratedString>?,

    @Json(name = "scheme")
    val scheme: String?

)
