/*
 * Holds one product's uuid, main image, name and description, all nullable. Objects of this type
 * are read as elements of product_list in ArtistShareProducts.
 */
package kr.zalnobex.me.idus.api.model.share

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ShareProduct(
        @Json(name ="uuid")
        val uuid: String?,

        @Json(name ="main_image")
        val mainImage: String?,

        @Json(name ="product_name")
        val productName: String?,

        @Json(name ="product_desc")
        val productDesc: String?
)
