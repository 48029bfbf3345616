/*
 * Holds one artist profile as decoded from JSON: an optional uuid, a list of Profiles entries, and
 * a list of SolveVia values read from the "weekly_artists" key.
 */
package kr.zalnobex.me.idus.v2.api.model.artist.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.v2.api.model.artist.quickprofile.SolveVia

@JsonClass(generateAdapter = true)
data class ArtistProfile(
    @Json(name = "uuid")
    val uuid: String?,
    @Json(name = "profiles")
    val profiles: List<Profiles>?,
    @Json(name = "weekly_artists")
    val solveVia: List<SolveVia>?
)
