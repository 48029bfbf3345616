/*
 * Holds a user's name, cellphone and VIP membership flag, each optional and null when its JSON key
 * is absent or null.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfo(
    @Json(name = "user_name") val userName: String?,
    @Json(name = "cellphone") val cellphone: String?,
    @Json(name = "is_vip_membership") val isVipMembership: Boolean?
)
