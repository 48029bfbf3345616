/*
 * Holds three nullable lists read from title, sub_title and value, so each field is a sequence of
 * DecoratedString pieces rather than one string.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

@JsonClass(generateAdapter = true)
data class DetailsInfo(
    @Json(name = "title") val title: List<DecoratedString>?,
    @Json(name = "sub_title") val subTitle: List<DecoratedString>?,
    @Json(name = "value") val value: List<DecoratedString>?
)
