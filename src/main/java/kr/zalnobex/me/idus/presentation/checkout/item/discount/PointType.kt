/*
 * Names the two kinds of points a checkout discount can draw on.
 */
package kr.zalnobex.me.idus.presentation.checkout.item.discount

enum class PointType {
    IDUS,
    GIFT_CARD
}
