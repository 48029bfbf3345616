/*
 * Moshi model for one user guide entry: an icon URL and a message made of DecoratedString parts,
 * both nullable.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

@JsonClass(generateAdapter = true)
data class AttributeReportDescription(
    @Json(name = "icon") val iconUrl: String?,
    @Json(name = "message") val decoratedString: List<DecoratedString>?
)
