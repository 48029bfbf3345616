/*
 * Forwards a shipment info value tap to the wrapped onClick.
 */
package kr.zalnobex.me.idus.presentation.order.common.component.information

internal class ShipmentInfoValueOnClick(
    val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
