/*
 * Response part with main and sub label lists of DecoratedString, each nullable and with no
 * default value.
 */
package kr.zalnobex.me.idus.v2.api.model.review

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

@JsonClass(generateAdapter = true)
data class ReviewPromotion(
    @Json(name = "main_label")
    val mainLabel: List<DecoratedString>?,
    @Json(name = "sub_label")
    val subLabel: List<DecoratedString>?
)
