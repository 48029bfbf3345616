// Stand-in for the Kakao Ad SDK (com.kakao.ad, not served by Maven Central): one purchased product of
// a Purchase event.
package com.kakao.ad.common.json

import org.json.JSONObject

class Product {
    var id: String? = null
    var name: String? = null
    var quantity: Int = 0
    var price: Double = 0.0

    fun toJsonObject(): JSONObject = JSONObject().apply {
        id?.let { put("id", it) }
        name?.let { put("name", it) }
        put("quantity", quantity)
        put("price", price)
    }
}
