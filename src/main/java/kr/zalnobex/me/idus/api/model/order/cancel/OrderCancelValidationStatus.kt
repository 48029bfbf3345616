/*
 * Lists the two outcomes of an order-cancel validation; OrderCancelValidationResponse maps its
 * status string onto these constants by exact name.
 */
package kr.zalnobex.me.idus.api.model.order.cancel

enum class OrderCancelValidationStatus {
    SUCCESS,
    FAIL
}
