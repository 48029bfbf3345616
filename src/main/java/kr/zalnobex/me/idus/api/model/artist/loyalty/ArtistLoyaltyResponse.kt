package kr.zalnobex.me.idus.api.model.artist.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The user's stamp card in an artist's loyalty program; null when the user has none.
 */
@JsonClass(generateAdapter = true)
data class ArtistLoyaltyResponse(
    @Json(name = "user_stamp") val userStamp: UserStamp? = null
)
