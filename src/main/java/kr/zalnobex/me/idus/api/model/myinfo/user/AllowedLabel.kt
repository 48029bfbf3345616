package kr.zalnobex.me.idus.api.model.myinfo.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The reward label of the birthday info ("reward_label"); a missing label parses as null.
 */
@JsonClass(generateAdapter = true)
data class AllowedLabel(
    @Json(name = "label")
    val label: String?
)
