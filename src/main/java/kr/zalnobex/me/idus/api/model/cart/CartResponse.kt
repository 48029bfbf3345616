/*
 * Holds a cart API reply parsed from JSON: a required state string, plus an optional message and
 * an optional nested error whose four fields may each be absent.
 */
package kr.zalnobex.me.idus.api.model.cart

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class CartResponse(
    @Json(name = "state") val state: String,
    @Json(name = "message") val message: String?,
    @Json(name = "error") val error: Error?
) {
    @JsonClass(generateAdapter = true)
    data class Error(
        @Json(name = "code") val code: Int?,
        @Json(name = "message") val message: String?,
        @Json(name = "log_code") val logCode: String?,
        @Json(name = "error_user_msg") val errorUserMsg: String?
    )
}
