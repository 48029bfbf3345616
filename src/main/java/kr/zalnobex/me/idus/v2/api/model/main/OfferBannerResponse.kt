/*
 * Holds an offer banner title and its list of events, with the error fields inherited from
 * AbstractError.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError
import kr.zalnobex.me.idus.api.model.event.UserEvent

@JsonClass(generateAdapter = true)
data class OfferBannerResponse(
        @Json(name = "title") val title: String?,
        @Json(name = "banners") val banners: List<UserEvent>?
) : AbstractError() {
    /**
     * Prints banners under the label items.
     */
    override fun toString(): String {
        return "OfferBannerResponse(title=$title, items=$banners)"
    }
}
