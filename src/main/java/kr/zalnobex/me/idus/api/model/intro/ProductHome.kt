package kr.zalnobex.me.idus.api.model.intro

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The home tabs; a missing "tabs" key leaves tabs null.
 */
@JsonClass(generateAdapter = true)
data class ProductHome(
    @Json(name = "tabs") val tabs: List<HomeTab>?
)
