package kr.zalnobex.me.idus.api.model.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The artists the user can start a message with: recently bought from, and favourites.
 */
@JsonClass(generateAdapter = true)
data class MessageContactList(
    @Json(name = "purchase_artists") val purchaseArtists: List<MessageContactArtist>? = null,
    @Json(name = "favorite_artists") val favoriteArtists: List<MessageContactArtist>? = null
) {
    /** The list is usable when the server sent at least one of its two sections. */
    val isValid: Boolean
        get() = purchaseArtists != null || favoriteArtists != null

    val msgNextFlag: Boolean
        get() = isValid
}
