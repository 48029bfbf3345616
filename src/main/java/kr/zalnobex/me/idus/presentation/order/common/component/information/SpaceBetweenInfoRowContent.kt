package kr.zalnobex.me.idus.presentation.order.common.component.information

import androidx.compose.runtime.Composer
import order.detail.delivery.LabelValueRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import recompose.ChangedFlags

internal class SpaceBetweenInfoRowContent(
    val changedFlags: Int,
    val modifier: Modifier,
    val startText: String,
    val endText: String,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The space-between row is LabelValueRow (as InfoRowList draws InfoRow.SpaceBetween); it
        // runs with the captured flags and the caller's composer.
        val content: @Composable () -> Unit = { LabelValueRow(modifier, startText, endText) }
        (content as (Composer, Int) -> Unit).invoke(composer, ChangedFlags.update(changedFlags or 1))
    }
}
