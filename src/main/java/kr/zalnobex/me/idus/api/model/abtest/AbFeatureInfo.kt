/*
 * Holds one A/B-test assignment as read from JSON with snake_case keys; every field is nullable
 * and defaults to null, so any key may be absent.
 */
package kr.zalnobex.me.idus.api.model.abtest

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class AbFeatureInfo(
    @Json(name = "user_id") val userId: Long? = null,
    @Json(name = "log_token") val logToken: String? = null,
    @Json(name = "key") val key: AbFeatureKey? = null,
    @Json(name = "status") val status: AbFeatureStatus? = null,
    @Json(name = "group") val group: AbGroup? = null,
    @Json(name = "token") val token: String? = null,
)
