/*
 * Draws a secondary label and value row through SecondaryLabelValueRow, run as a lambda with the
 * caller's composer.
 */
package kr.zalnobex.me.idus.presentation.order.common.component.information

import androidx.compose.runtime.Composer
import order.detail.delivery.SecondaryLabelValueRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import recompose.ChangedFlags

internal class SubInfoRowContent(
    val changedFlags: Int,
    val modifier: Modifier,
    val label: String,
    val value: String,
) : (Composer, Int) -> Unit {
    /**
     * Flags are built from the stored changedFlags alone: bit 0 is set, then the result passes
     * through ChangedFlags.update.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // The sub row is SecondaryLabelValueRow (as InfoRowList draws InfoRow.Sub); the changed
        // argument is ignored.
        val content: @Composable () -> Unit = { SecondaryLabelValueRow(label, value, modifier) }
        (content as (Composer, Int) -> Unit).invoke(composer, ChangedFlags.update(changedFlags or 1))
    }
}
