package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are optional; an absent artist or product list stays null rather than empty.
 */
@JsonClass(generateAdapter = true)
data class OrderInformation(

    @field:Json(name = "artist")
    val artist: Artist?,

    @field:Json(name = "product")
    val product: List<Product>?
)
