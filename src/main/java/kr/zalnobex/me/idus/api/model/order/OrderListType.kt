/*
 * Lists four kinds of order list; declaration order fixes each constant's ordinal.
 */
package kr.zalnobex.me.idus.api.model.order

enum class OrderListType {
    PRODUCT,
    GIFT,
    QUALAVIK,
    PRIVATE
}
