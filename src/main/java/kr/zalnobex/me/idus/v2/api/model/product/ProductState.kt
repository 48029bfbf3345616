/*
 * Names five product states: ACTIVE, ACTIVE_VIP, VACATION, SOLD_OUT and STOP.
 */
package kr.zalnobex.me.idus.v2.api.model.product

enum class ProductState {
    ACTIVE,
    ACTIVE_VIP,
    VACATION,
    SOLD_OUT,
    STOP
}
