/*
 * Draws a labelled row with a rectangle button by running ActionButtonRow inside a composable
 * lambda, called with the caller's composer. The button's size and outline type are the dalvino
 * types imported under the aliases ButtonConfig and ButtonShape, and they pass through unchanged.
 */
package kr.zalnobex.me.idus.presentation.order.common.component.information

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import dalvino.IdsRectangleButtonSize as ButtonConfig
import dalvino.IdsRectangleButtonOutlineType as ButtonShape
import order.detail.delivery.ActionButtonRow
import recompose.ChangedFlags

internal class InfoRowWithButtonContent(
    val label: String,
    val modifier: Modifier,
    val buttonConfig: ButtonConfig,
    val buttonShape: ButtonShape,
    val onClick: () -> Unit,
    val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 of changedFlags is set before ChangedFlags.update, and the changed argument is not
        // read.
        val flags = ChangedFlags.update(changedFlags or 1)
        // InfoRowWithButton is ActionButtonRow (what InfoRowList draws for InfoRow.WithButton: the
        // button's size, then its outline type).
        val content: @Composable () -> Unit = { ActionButtonRow(label, modifier, buttonConfig, buttonShape, onClick) }
        (content as (Composer, Int) -> Unit).invoke(composer, flags)
    }
}
