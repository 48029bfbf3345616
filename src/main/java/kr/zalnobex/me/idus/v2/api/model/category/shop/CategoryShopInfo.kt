/*
 * Holds a shop's name, which is null when the "name" key is absent.
 */
package kr.zalnobex.me.idus.v2.api.model.category.shop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryShopInfo(
    @Json(name = "name") val name: String?
)
