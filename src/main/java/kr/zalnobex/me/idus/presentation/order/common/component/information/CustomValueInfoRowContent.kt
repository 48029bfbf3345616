/*
 * Draws a label row whose value is a composable slot the caller supplies. It wraps LabelSlotRow in
 * a lambda and calls it with the caller's composer and flags built from changedFlags.
 */
package kr.zalnobex.me.idus.presentation.order.common.component.information

import androidx.compose.runtime.Composer
import order.detail.delivery.LabelSlotRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import recompose.ChangedFlags

internal class CustomValueInfoRowContent(
    val label: String,
    val valueContent: ComposableLambdaImpl,
    val modifier: Modifier,
    val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 of changedFlags is set before ChangedFlags.update, and the changed argument is not
        // read.
        val flags = ChangedFlags.update(changedFlags or 1)
        val content: @Composable () -> Unit = { LabelSlotRow(label, valueContent as @Composable () -> Unit, modifier) }
        (content as (Composer, Int) -> Unit).invoke(composer, flags)
    }
}
