package kr.zalnobex.me.idus.api.model.friend

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A friend in the anniversary friend list.
 */
@JsonClass(generateAdapter = true)
data class FriendItem(
    @Json(name = "id") val id: Long? = null,
    @Json(name = "birth_day") val birthDay: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "original_url") val originalUrl: String? = null,
    @Json(name = "thumb_url") val thumbUrl: String? = null,
    @Json(name = "idus_id") val idusId: String? = null,
    @Json(name = "provider") val provider: String? = null,
    @Json(name = "is_anniversary") val isAnniversary: Boolean? = null
)
