/*
 * Holds a membership banner's title as a list of DecoratedString, a scheme string and a Badge, all
 * optional.
 */
package kr.zalnobex.me.idus.api.model.membership

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.product.Badge

@JsonClass(generateAdapter = true)
data class MembershipBanner(
    @Json(name = "title") val title: List<DecoratedString>?,
    @Json(name = "scheme") val scheme: String?,
    @Json(name = "badge") val badge: Badge?
)
