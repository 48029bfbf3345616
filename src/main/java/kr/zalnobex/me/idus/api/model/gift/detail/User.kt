package kr.zalnobex.me.idus.api.model.gift.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The person on the other side of a gift (the giver of a received gift); only the name is sent,
 * and it may be missing.
 */
@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "name") val name: String?
)
