/*
 * Defines the closed set of row kinds that DeliveryInfoRows produces, so a when over InfoRow can
 * cover every case.
 */
package order.detail.delivery

import androidx.compose.runtime.Composable
import dalvino.IdsRectangleButtonOutlineType
import dalvino.IdsRectangleButtonSize

sealed class InfoRow {
    data class Basic(
        val label: String,
        val value: String
    ) : InfoRow()

    /**
     * Sub and SpaceBetween have the same fields as Basic; only their type tells them apart.
     */
    data class Sub(
        val label: String,
        val value: String
    ) : InfoRow()

    data class SpaceBetween(
        val label: String,
        val value: String
    ) : InfoRow()

    data class CustomValue(
        val label: String,
        val value: @Composable () -> Unit
    ) : InfoRow()

    /**
     * This row has no label, and its size and outline default to Medium and Primary.
     */
    data class WithButton(
        val buttonText: String,
        val idsRectangleButtonSize: IdsRectangleButtonSize = IdsRectangleButtonSize.Medium,
        val idsRectangleOutlineType: IdsRectangleButtonOutlineType = IdsRectangleButtonOutlineType.Primary,
        val onButtonClick: () -> Unit
    ) : InfoRow()
}
