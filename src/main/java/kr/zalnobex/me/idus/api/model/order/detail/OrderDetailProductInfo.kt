/*
 * Data class for product details from an order, with name, price, description, sale state, sale
 * price and item count. Prices and sale state are kept as strings, and every field is nullable.
 */
package kr.zalnobex.me.idus.api.model.order.detail

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class OrderDetailProductInfo(
        @f_2(name = "pi_name") val productName: String?,
        @f_2(name = "pi_price") val productPrice: String?,
        @f_2(name = "pi_description") val productDesc: String?,
        @f_2(name = "pi_salestate") val isSaleString: String?,
        @f_2(name = "pi_saleprice") val saleProductPrice: String?,
        @f_2(name = "pi_itemcount") val itemCount: Int?
)
