package kr.zalnobex.me.idus.improvement.api.data.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One chosen option set of an ordered product: the option title, the chosen value's name and its
 * extra price. Missing keys leave null.
 */
@JsonClass(generateAdapter = true)
data class Set(
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "price")
    val price: Int? = null
)
