/*
 * Holds three nullable strings (order uuid, order status, prepare status) read and written under
 * snake_case JSON keys.
 */
package kr.zalnobex.me.idus.presentation.order.common.model

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class OrdersBgLogInfo(
    @f_2(name = "order_uuid")
    val orderUuid: String?,
    @f_2(name = "order_status")
    val orderStatus: String?,
    @f_2(name = "order_prepare_status")
    val orderPrepareStatus: String?
)
