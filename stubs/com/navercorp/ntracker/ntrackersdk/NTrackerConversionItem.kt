// Stand-in for the NAVER app conversion tracking SDK (com.navercorp.ntracker, not served by Maven Central):
// one item of a conversion (a purchased product): quantity, amount paid, product id and name.
package com.navercorp.ntracker.ntrackersdk

import org.json.JSONObject

class NTrackerConversionItem(
    val quantity: Int,
    val payAmount: Number,
    val id: String?,
    val name: String?,
) {
    fun toJsonObject(): JSONObject = JSONObject().apply {
        put("quantity", quantity)
        put("pay_amount", payAmount)
        id?.let { put("id", it) }
        name?.let { put("name", it) }
    }
}
