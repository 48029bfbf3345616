package kr.zalnobex.me.idus.legacy.data.api.data.authentication

import json.Json
import json.JsonClass

/**
 * All fields are nullable with no defaults, so each must be passed explicitly; absent JSON keys
 * become null.
 */
@JsonClass(generateAdapter = true)
data class PhoneAuthentication(

    @field:Json(name = "code")
    val code: Int?,

    @field:Json(name = "message")
    val message: String?,

    @field:Json(name = "user_id")
    val userId: String?
) {

    // Hash and text follow the JSON field order (message, user_id, code), not the constructor order.
    override fun hashCode(): Int {
        // Null fields hash as 0, so an all-null instance hashes to 0.
        var result = message?.hashCode() ?: 0
        result = result * 31 + (userId?.hashCode() ?: 0)
        return result * 31 + (code?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "PhoneAuthentication(message=$message, userId=$userId, code=$code)"
}
