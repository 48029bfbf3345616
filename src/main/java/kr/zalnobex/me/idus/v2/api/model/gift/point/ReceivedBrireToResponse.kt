/*
 * Response wrapper holding one nullable ReceivedBrireTo under the JSON key "item".
 */
package kr.zalnobex.me.idus.v2.api.model.gift.point

import moshi.Json
import moshi.JsonClass
import kr.zalnobex.me.idus.api.model.gift.point.ReceivedBrireTo

@JsonClass(generateAdapter = true)
data class ReceivedBrireToResponse(
        @Json(name = "item")
        val item: ReceivedBrireTo?
)
