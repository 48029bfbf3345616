/*
 * Holds the membership flag, badge and scheme string for the JSON keys is_membership, badge and
 * scheme; each may be null.
 */
package kr.zalnobex.me.idus.api.model.myinfo.user

import kr.zalnobex.me.idus.api.model.product.Badge
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class UserMembership(
    @Json(name = "is_membership") val isMembership: Boolean?,
    @Json(name = "badge") val badge: Badge?,
    @Json(name = "scheme") val scheme: String?
)
