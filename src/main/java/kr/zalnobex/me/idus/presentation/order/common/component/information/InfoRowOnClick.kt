/*
 * Forwards an info row tap to the wrapped onClick callback.
 */
package kr.zalnobex.me.idus.presentation.order.common.component.information

internal class InfoRowOnClick(
    val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
