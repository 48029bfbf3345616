/*
 * Holds the JSON result of a cart request: a required state string, an optional message and an
 * optional nested Error. Each class is decoded by its own generated adapter.
 */
package kr.zalnobex.me.idus.v2.api.model.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartResponse(
    @Json(name = "state")
    val state: String,
    @Json(name = "message")
    val message: String?,
    @Json(name = "error")
    val error: Error?
) {
    @JsonClass(generateAdapter = true)
    data class Error(
        @Json(name = "code")
        val code: Int?,
        @Json(name = "message")
        val message: String?,
        @Json(name = "log_code")
        val logCode: String?,
        @Json(name = "error_user_msg")
        val errorUserMsg: String?
    )
}
