/*
 * Lists the single deal kind that DealBadgeJsonAdapter accepts for the type key.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import rf.j_2

@j_2(generateAdapter = false)
enum class DealType {
    TICKETDEAL
}
