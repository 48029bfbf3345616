/*
 * Holds a virtual-account order's detail: its order number, account info, a list of order info
 * entries and delivery info, each declared nullable.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.v2.api.model.order.VirtualAccountOrderInfo

@JsonClass(generateAdapter = true)
data class VirtualAccountOrderDetailResponse(
    @Json(name = "order_number")
    val orderNumber: String?,


    @Json(name = "account_info")
    val accountInfo: VirtualAccountInfo?,

    @Json(name = "order_info")
    val orderInfoList: List<VirtualAccountOrderInfo>?,

    @Json(name = "delivery_info")
    val deliveryInfo: VirtualAccountDeliveryInfo?
)
