/*
 * Holds the text of a termination popup read from JSON: a list of decorated message parts and two
 * button labels, each of which may be null.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

@JsonClass(generateAdapter = true)
data class TerminatePopup (
    @Json(name = "message") val popupMessage: List<DecoratedString>?,
    @Json(name = "right_button") val rightButton: String?,
    @Json(name = "left_button") val leftButton: String?
)
