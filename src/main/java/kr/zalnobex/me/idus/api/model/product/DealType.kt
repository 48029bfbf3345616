/*
 * Single-constant enum of deal kinds, marked to get no generated adapter.
 */
package kr.zalnobex.me.idus.api.model.product

import json.JsonClass

@JsonClass(generateAdapter = false)
enum class DealType {
    TICKETDEAL
}
