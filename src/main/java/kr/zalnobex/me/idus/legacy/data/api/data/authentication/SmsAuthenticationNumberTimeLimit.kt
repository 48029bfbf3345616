/*
 * Pairs a time limit, defaulting to 0, with a user id that has no default.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.authentication

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class SmsAuthenticationNumberTimeLimit(

    @field:Json(name = "time_limit")
    val timeLimit: Int? = 0,

    @field:Json(name = "user_id")
    val userId: Int?
)
