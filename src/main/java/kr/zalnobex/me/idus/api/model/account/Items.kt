package kr.zalnobex.me.idus.api.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The envelope of the account calls: the state ("success" on success), an error code and message,
 * and the payload.
 */
@JsonClass(generateAdapter = true)
data class Items<ELEMENT>(
    @Json(name = "state") val status: String? = null,
    @Json(name = "code") val code: Int? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "items") val data: ELEMENT? = null
) {
    /** The payload, under the name the sign-in callers use. */
    val item: ELEMENT?
        get() = data

    val signInResponse: ELEMENT?
        get() = data
}
