/*
 * Pairs a total and a payment amount, both doubles, read from JSON keys of the same names.
 */
package kr.jalveren.clazz.online.client.api.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Price(
    @Json(name = "total")
    val total: Double,
    @Json(name = "payment")
    val payment: Double
)
