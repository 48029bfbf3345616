/*
 * Holds the buyer fields decoded from checkout JSON, with is_safe_number typed as a String and
 * is_vip_membership as an Int, and every field nullable.
 */
package kr.zalnobex.me.idus.api.model.checkout

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfo(
        @Json(name = "id") val userId: String?,
        @Json(name = "user_name") val userName: String?,
        @Json(name = "cellphone") val phoneNum: String?,
        @Json(name = "is_safe_number") val isSafeNumber: String?,
        @Json(name = "is_vip_membership") val isMembership: Int?
)
