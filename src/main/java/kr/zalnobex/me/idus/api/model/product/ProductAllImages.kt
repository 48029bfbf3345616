/*
 * Holds a product's optional main image and optional image list, read from pp_mainimage and
 * pp_images.
 */
package kr.zalnobex.me.idus.api.model.product

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ProductAllImages(
  @Json(name = "pp_mainimage") val productMainImage: ProductImages?,
  @Json(name = "pp_images") val productImages: List<ProductImages>?
)
