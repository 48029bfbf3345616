/*
 * Holds a title and a list of Banner on top of the error fields inherited from AbstractError. Its
 * toString labels the banners as items.
 */
package kr.zalnobex.me.idus.api.model.main

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

@JsonClass(generateAdapter = true)
data class HomeBannerResponse(
    @Json(name = "title")
    val title: String?,

    @Json(name = "banners")
    val banners: List<Banner>?
) : AbstractError() {

    override fun toString(): String = "HomeBannerResponse(" +
            "title=$title" +
            ", items=$banners" +
            ")"
}
