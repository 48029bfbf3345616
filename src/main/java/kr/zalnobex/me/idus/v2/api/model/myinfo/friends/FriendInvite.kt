/*
 * Holds six optional sections read from the JSON keys sec_1 to sec_6. A section stays null when
 * its key is absent from the input.
 */
package kr.zalnobex.me.idus.v2.api.model.myinfo.friends

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FriendInvite(
    @Json(name = "sec_1") val section1: Section1?,
    @Json(name = "sec_2") val section2: Section2?,
    @Json(name = "sec_3") val section3: Section3?,
    @Json(name = "sec_4") val section4: Section4?,
    @Json(name = "sec_5") val section5: Section5?,
    @Json(name = "sec_6") val section6: Section6?
)
