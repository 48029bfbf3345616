/*
 * Declares eight sale states, ACTIVE through UNKNOWN, as plain constants without fields.
 */
package kr.zalnobex.me.idus.api.model.cart.list

enum class SaleStatus {
	ACTIVE,
	VACATION,
	STOP,
	SOLD_OUT,
	CHANGE,
	SHORTAGE,
	EXITED,
	UNKNOWN
}
