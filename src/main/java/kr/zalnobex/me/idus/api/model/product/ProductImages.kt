package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductImages(
  @Json(name = "ppi_origin") val originImage: Images?,
  @Json(name = "ppi_thumb") val thumbImage: Images?
)
