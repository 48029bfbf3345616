package kr.zalnobex.me.idus.api.model.intro

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The units of the intro data: the product home settings. A missing "product_home" key or a JSON
 * null gives null.
 */
@JsonClass(generateAdapter = true)
data class UnitInfo(
    @Json(name = "product_home")
    val productHome: ProductHome? = null
)
