/*
 * Holds a paid product's name and amount, read from the product_name and amount JSON keys.
 */
package kr.zalnobex.me.idus.v2.api.model.order

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class OrderPaymentProduct(
        @field:Json(name = "product_name")
        val productName: String?,
        @field:Json(name = "amount")
        val amount: Long?)
