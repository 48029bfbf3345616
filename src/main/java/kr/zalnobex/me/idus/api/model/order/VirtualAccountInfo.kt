/*
 * Holds a virtual account's price, bank, account and limit, all kept as nullable strings.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VirtualAccountInfo(
    @Json(name = "price")
    val price: String?,

    @Json(name = "bank")
    val bank: String?,

    @Json(name = "account")
    val account: String?,

    @Json(name = "limit")
    val limit: String?
)
