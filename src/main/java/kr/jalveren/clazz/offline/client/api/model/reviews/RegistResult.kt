package kr.jalveren.clazz.offline.client.api.model.reviews

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * review_id maps to id, which stays null when the key is absent.
 */
@JsonClass(generateAdapter = true)
data class RegistResult(

    @Json(name = "review_id")
    val id: Int? = null,
)
