/*
 * Closed set of two constants, INSTANT_DISCOUNT and NONE, carrying no fields or behavior.
 */
package kr.zalnobex.me.idus.api.model.main

enum class ShowroomDiscountType {
    INSTANT_DISCOUNT, NONE
}
