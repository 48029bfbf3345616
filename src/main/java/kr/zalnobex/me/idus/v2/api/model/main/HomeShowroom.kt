/*
 * Holds a home showroom entry: id mapped to showroomId, a title, and end_time as a Long, on top of
 * AbstractError. endTime is the only property with a default, null, so callers may leave it out.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError
import rf.Json
import rf.JsonClass

@JsonClass(generateAdapter = true)
data class HomeShowroom(

    @Json(name = "id") val showroomId: Int?,
    @Json(name = "title") val title: String?,
    @Json(name = "end_time") val endTime: Long? = null

) : AbstractError() {
    override fun toString(): String {
        return "HomeShowroom(showroomId=$showroomId, title=$title, endTime=$endTime)"
    }
}
