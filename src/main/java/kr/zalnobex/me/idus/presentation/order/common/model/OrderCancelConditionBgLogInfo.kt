/*
 * Pairs a nullable artist uuid with a nullable Double threshold, read and written under keys
 * artist_uuid and min_order_price.
 */
package kr.zalnobex.me.idus.presentation.order.common.model

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class OrderCancelConditionBgLogInfo(
    @f_2(name = "artist_uuid")
    val artistUuid: String?,
    @f_2(name = "min_order_price")
    val threshold: Double?
)
