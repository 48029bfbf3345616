/*
 * Up-sell detail from JSON: a plain title plus a decorated message that the JSON calls
 * description.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class UpSellDetail(
    @Json(name = "title")
    val title: String?,
    @Json(name = "description")
    val nudgingMessage: List<DecoratedString>?
)
