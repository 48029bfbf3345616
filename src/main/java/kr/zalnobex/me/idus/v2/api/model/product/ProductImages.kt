/*
 * One product picture as an original and a thumbnail Images, under keys ppi_origin and ppi_thumb.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductImages(

    @Json(name = "ppi_origin")
    val originImage: Images?,

    @Json(name = "ppi_thumb")
    val thumbImage: Images?
)
