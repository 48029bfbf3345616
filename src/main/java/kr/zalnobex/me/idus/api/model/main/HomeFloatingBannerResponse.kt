/*
 * Describes a floating banner by id, image URL and landing scheme. It extends AbstractError, whose
 * inherited properties its adapter also handles.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

@JsonClass(generateAdapter = true)
data class HomeFloatingBannerResponse(
    @field:Json(name = "id") val id: String?,
    @field:Json(name = "image") val imageUrl: String?,
    @field:Json(name = "landing_scheme") val scheme: String?
) : AbstractError()
