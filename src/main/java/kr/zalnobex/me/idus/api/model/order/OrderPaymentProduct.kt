/*
 * Holds one product line, made of its name and amount, both nullable.
 */
package kr.zalnobex.me.idus.api.model.order

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class OrderPaymentProduct(
    @f_2(name = "product_name") val productName: String?,
    @f_2(name = "amount") val amount: Long?,
)
