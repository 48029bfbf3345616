/*
 * Order states, exchanged as ordinals 0 to 2 through OrderStatusAdapter.
 */
package kr.jalveren.clazz.offline.client.api.enums

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class OrderStatus { PAYMENT_COMPLETE, CLASS_COMPLETE, CANCEL_COMPLETE }
