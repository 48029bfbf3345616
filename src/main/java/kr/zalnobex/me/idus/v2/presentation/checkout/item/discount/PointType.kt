/*
 * Point kind; it selects the minimum amount and the empty-input message.
 */
package kr.zalnobex.me.idus.v2.presentation.checkout.item.discount

enum class PointType {
    IDUS,
    GIFT_CARD,
}
