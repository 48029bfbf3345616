/*
 * Holds a parsed artist profile: a uuid, a list of Profiles sections and a list read from the
 * weekly_artists key, all nullable.
 */
package kr.zalnobex.me.idus.api.model.artist.profile

import kr.zalnobex.me.idus.api.model.artist.quickprofile.SolveVia
import moshi.Json
import moshi.JsonClass
import kr.zalnobex.me.idus.v2.api.model.artist.profile.Profiles

@JsonClass(generateAdapter = true)
data class ArtistProfile(
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "profiles") val profiles: List<Profiles>?,
    @Json(name = "weekly_artists") val solveVia: List<SolveVia>?,
)
