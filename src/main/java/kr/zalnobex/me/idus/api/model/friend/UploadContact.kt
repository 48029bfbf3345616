package kr.zalnobex.me.idus.api.model.friend

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One contact entry; name and phone must both be present and non-null.
 */
@JsonClass(generateAdapter = true)
data class UploadContact(
    @Json(name = "name") val name: String,
    @Json(name = "phone") val phone: String)
