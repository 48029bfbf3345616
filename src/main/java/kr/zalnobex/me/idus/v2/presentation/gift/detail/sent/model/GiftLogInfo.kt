/*
 * Holds a gift's id and state, which are serialized under the gift_id and gift_state keys.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.detail.sent.model

import moshiapi.Json
import moshiapi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftLogInfo(
    @Json(name = "gift_id")
    val id: String,
    @Json(name = "gift_state")
    val state: String
) {
    
    override fun toString(): String =
        "GiftLogInfo(id=$id, state=$state)"

}
