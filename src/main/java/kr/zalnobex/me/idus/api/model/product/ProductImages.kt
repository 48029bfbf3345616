/*
 * Pairs an origin image with its thumbnail, each optional.
 */
package kr.zalnobex.me.idus.api.model.product

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ProductImages(
  @Json(name = "ppi_origin") val originImage: Images?,
  @Json(name = "ppi_thumb") val thumbImage: Images?
)
