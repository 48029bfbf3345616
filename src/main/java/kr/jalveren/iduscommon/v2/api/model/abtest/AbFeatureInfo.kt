/*
 * Holds one A/B feature record for a user: IDs, tokens, the feature key, its status and its group.
 * All fields are nullable with null defaults and map to snake_case JSON keys.
 */
package kr.jalveren.iduscommon.v2.api.model.abtest

import moshi.Json
import moshi.JsonClass
import kr.zalnobex.me.idus.api.model.abtest.AbGroup

@JsonClass(generateAdapter = true)
data class AbFeatureInfo(
    @field:Json(name = "user_id") val userId: Long? = null,
    @field:Json(name = "log_token") val logToken: String? = null,
    @field:Json(name = "key") val key: AbFeatureKey? = null,
    @field:Json(name = "status") val status: AbFeatureStatus? = null,
    @field:Json(name = "group") val group: AbGroup? = null,
    @field:Json(name = "token") val token: String? = null,
)
