/*
 * Main product image under pp_mainimage plus the image list under pp_images; both are
 * ProductImages and both are nullable.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductAllImages(

    @Json(name = "pp_mainimage")
    val productMainImage: ProductImages?,

    @Json(name = "pp_images")
    val productImages: List<ProductImages>?
)
