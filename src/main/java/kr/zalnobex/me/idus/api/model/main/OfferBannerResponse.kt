/*
 * Holds an offer banner section: a title and a list of UserEvent items read from the "banners"
 * key. It extends AbstractError.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.event.UserEvent
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

@JsonClass(generateAdapter = true)
data class OfferBannerResponse(
    @field:Json(name = "title") val title: String?,
    @field:Json(name = "banners") val items: List<UserEvent>?
) : AbstractError()
