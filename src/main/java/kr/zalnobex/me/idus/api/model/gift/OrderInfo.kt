/*
 * Carries an order's uuid and how-to-pay value from JSON; either may be absent.
 */
package kr.zalnobex.me.idus.api.model.gift

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderInfo(
        @field:Json(name = "uuid")
        val uuid: String?,
        @field:Json(name = "o_orderhowtopay")
        val orderHowToPay: String?
)
