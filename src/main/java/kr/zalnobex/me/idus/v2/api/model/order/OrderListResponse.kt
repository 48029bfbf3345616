/*
 * Holds the order list reply: virtual account entries from vaccount_list, order groups from
 * order_list, and paging data from the paging key. All three are nullable.
 */
package kr.zalnobex.me.idus.v2.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.TimebasePaging

@JsonClass(generateAdapter = true)
data class OrderListResponse(
    @Json(name = "vaccount_list") val virtualAccountList: List<VirtualAccountListItem>?,
    @Json(name = "order_list") val orderList: List<OrderListItem>?,
    @Json(name = "paging") val paging: TimebasePaging?,
) {
    override fun toString(): String =
        "OrderListResponse(virtualAccountList=$virtualAccountList, orderList=$orderList, paging=$paging)"
}
