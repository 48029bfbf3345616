/*
 * Models the home banner section: a title and the list read from the banners key, plus error
 * details inherited from AbstractError.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

@JsonClass(generateAdapter = true)
data class HomeBannerResponse(
    @Json(name = "title")
    val title: String?,

    @Json(name = "banners")
    val items: List<Banner>?
) : AbstractError()
