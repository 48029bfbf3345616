/*
 * Holds heading and subheading text as DecoratedString lists, plus a nullable list of PolicyData
 * entries, all read by PolicyResponseJsonAdapter.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

@JsonClass(generateAdapter = true)
data class PolicyResponse (
    @Json(name = "title")val title: List<DecoratedString>?,
    @Json(name = "sub_title")val subTitle: List<DecoratedString>?,
    @Json(name = "policies")val policies: List<PolicyData>?
)
