/*
 * Carries three optional integer amounts read from the available, used and have keys. Any of them
 * may be null.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import jsonbind.JsonField
import jsonbind.JsonModel

@JsonModel(generateAdapter = true)
data class Point(

    @field:JsonField(name = "available")
    val available: Int?,

    @field:JsonField(name = "used")
    val used: Int?,

    @field:JsonField(name = "have")
    val have: Int?
)
