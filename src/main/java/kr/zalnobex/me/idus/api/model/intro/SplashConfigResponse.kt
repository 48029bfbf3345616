/*
 * Holds the current and next splash items; it extends AbstractError, and its adapter fills the
 * inherited status, type, message and code fields.
 */
package kr.zalnobex.me.idus.api.model.intro

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

@JsonClass(generateAdapter = true)
data class SplashConfigResponse(
    @Json(name = "current") val current: SplashItem?,
    @Json(name = "next") val next: SplashItem?,
) : AbstractError()
