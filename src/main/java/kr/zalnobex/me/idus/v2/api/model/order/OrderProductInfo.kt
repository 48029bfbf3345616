/*
 * Holds an ordered product's images and name, read from the JSON keys p_images and p_productname.
 * Both may be null.
 */
package kr.zalnobex.me.idus.v2.api.model.order

import kr.zalnobex.me.idus.v2.api.model.product.ProductImages

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class OrderProductInfo(
        @field:Json(name = "p_images")
        val productMainImage: ProductImages?,
        @field:Json(name = "p_productname")
        val productName: String?)
