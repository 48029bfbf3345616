/*
 * Holds a home magazine section: a title plus the articles list, exposed as items, on top of
 * AbstractError.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError
import rf.Json
import rf.JsonClass

@JsonClass(generateAdapter = true)
data class HomeMagazineResponse(
    @Json(name = "title") val title: String?,
    @Json(name = "articles") val items: List<Magazine>?
) : AbstractError() {
    /**
     * Prints only title and items, so inherited values such as code or message do not appear.
     */
    override fun toString(): String {
        return "HomeMagazineResponse(title=$title, items=$items)"
    }
}
