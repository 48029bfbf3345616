/*
 * Holds an artist's uuid, name, image and background image values together with a list of
 * ShareProduct. Every field is nullable, so any key may be absent.
 */
package kr.zalnobex.me.idus.api.model.share

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ArtistShareProducts(

        @Json(name = "uuid")
        val uuid: String?,

        @Json(name = "artist_name")
        val artistName: String?,

        @Json(name = "artist_image")
        val artistImage: String?,

        @Json(name = "artist_bg_image")
        val artistBgImage: String?,

        @Json(name = "product_list")
        val productList: List<ShareProduct>?

)
