package kr.zalnobex.me.idus.api.model.friend

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The friends to hide, by user id.
 */
@JsonClass(generateAdapter = true)
data class DeleteFriendsRequest(
    @Json(name = "ids") val ids: List<Long>? = null
)
