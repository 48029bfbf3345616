package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

/**
 * Error fields come from AbstractError, initialised with 0, and are filled only when present in
 * the JSON.
 */
@JsonClass(generateAdapter = true)
data class HomeOnlineClassesResponse(
    @Json(name = "title") val title: String?,
    @Json(name = "lectures") val items: List<HomeOnlineClass>?
) : AbstractError()
