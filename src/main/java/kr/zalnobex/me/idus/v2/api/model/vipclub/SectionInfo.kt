/*
 * Holds a section heading and subheading as DecoratedString lists, plus a list of DetailsInfo
 * items; every field is nullable, and SectionInfoJsonAdapter reads it.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

@JsonClass(generateAdapter = true)
data class SectionInfo (
    @Json(name = "title")val title: List<DecoratedString>?,
    @Json(name = "sub_title")val subTitle: List<DecoratedString>?,
    @Json(name = "details")val details: List<DetailsInfo>?
)
