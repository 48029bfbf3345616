/*
 * Pairs two nullable AlertText values, mapped from the remove_member and leave_member JSON keys.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Message(
    @Json(name = "remove_member")
    val excludeMember: AlertText?,
    @Json(name = "leave_member")
    val leaveMember: AlertText?
)
