// Stand-in for the Kakao Ad SDK (com.kakao.ad, not served by Maven Central): the Purchase event: total
// price and quantity, currency (ISO code in the JSON) and the products.
package com.kakao.ad.common.json

import org.json.JSONArray
import org.json.JSONObject
import java.util.Currency

open class Purchase : Event() {
    var currency: Currency? = null
    var total_price: Double? = null
    var total_quantity: Int? = null

    @JvmField
    var products: List<Product>? = null

    fun setProducts(products: List<Product>?) {
        this.products = products
    }

    override fun toJsonObject(): JSONObject = super.toJsonObject().apply {
        currency?.let { put("currency", it.currencyCode) }
        total_price?.let { put("total_price", it) }
        total_quantity?.let { put("total_quantity", it) }
        products?.let { list -> put("products", JSONArray().apply { list.forEach { put(it.toJsonObject()) } }) }
    }
}
