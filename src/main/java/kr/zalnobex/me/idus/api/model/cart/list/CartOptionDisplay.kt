/*
 * Holds one cart option's display texts and turns its status string into a SaleStatus once, when
 * the object is built.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartOptionDisplay(
    @Json(name = "status")
    val strStatus: String?,
    @Json(name = "label")
    val label: String?,
    @Json(name = "message")
    val message: String?,
    @Json(name = "text")
    val text: String? = null,
    @Json(name = "sub_text")
    val subText: String? = null

) {
    // Unknown or missing status falls back to UNKNOWN
    val saleStatus: SaleStatus = run {
        // valueOf needs the exact constant name, case included, and its IllegalArgumentException
        // is caught here.
        val saleStatus = strStatus?.let {
            try {
                SaleStatus.valueOf(it)
            } catch (ex: Exception) {
                null
            }
        }
        saleStatus ?: SaleStatus.UNKNOWN
    }

}
