/*
 * Holds the user_id, artist_id and status of a follow-status JSON object, each nullable so a
 * missing key stays null.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class ArtistFollowStatusResponse(
    /**
     * 유저 아이디
     */
    @Json(name = "user_id") val userId: Long?,
    /**
     * 작가 아이디
     */
    @Json(name = "artist_id") val artistId: Long?,
    /**
     * 팔로우 상태
     */
    @Json(name = "status") val status: String?
)
