/*
 * Holds a user's name, cellphone and VIP-membership flag; each field is nullable and may be
 * absent.
 */
package kr.zalnobex.me.idus.api.model.gift.checkout

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfo(
    @Json(name = "user_name")
    val userName: String?,
    @Json(name = "cellphone")
    val cellphone: String?,
    @Json(name = "is_vip_membership")
    val isVipMembership: Boolean?,
)
