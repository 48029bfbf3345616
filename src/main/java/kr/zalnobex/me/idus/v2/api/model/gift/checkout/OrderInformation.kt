/*
 * Pairs an optional Artist with an optional list of Product entries, read from the artist and
 * product keys.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import jsonbind.JsonField
import jsonbind.JsonModel

@JsonModel(generateAdapter = true)
data class OrderInformation(

    @field:JsonField(name = "artist")
    val artist: Artist?,

    @field:JsonField(name = "product")
    val product: List<Product>?
)
