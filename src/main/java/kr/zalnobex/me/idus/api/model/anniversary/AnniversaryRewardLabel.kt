package kr.zalnobex.me.idus.api.model.anniversary

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are nullable, so either key may be missing.
 */
@JsonClass(generateAdapter = true)
data class AnniversaryRewardLabel(
    @Json(name = "text")
    val text: String?,

    @Json(name = "label")
    val label: String?,
)
