/*
 * Carries one nullable count read from the count key, plus whatever AbstractLegacyError adds.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractLegacyError

@JsonClass(generateAdapter = true)
data class MessageCountResponse(
    @Json(name = "count") val count: Int?,
) : AbstractLegacyError()
