package checkoutlog

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.presentation.cart.main.model.OrderProductLogInfo
import org.json.JSONArray

/**
 * Turns the ordered products of a log info into the JSON array sent as order_products.
 */
object OrderProductsJsonMapper {
    /**
     * Each product is written with its generated Moshi adapter; an empty list gives null, so no
     * empty order_products property is sent.
     */
    fun toJsonArray(orderProducts: List<OrderProductLogInfo>): JSONArray? {
        if (orderProducts.isEmpty()) {
            return null
        }
        val type = Types.newParameterizedType(List::class.java, OrderProductLogInfo::class.java)
        val json = Moshi.Builder().build().adapter<List<OrderProductLogInfo>>(type).toJson(orderProducts)
        return JSONArray(json)
    }
}
