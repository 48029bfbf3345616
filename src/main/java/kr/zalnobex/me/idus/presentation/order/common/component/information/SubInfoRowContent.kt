package kr.zalnobex.me.idus.presentation.order.common.component.information

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import recompose.ChangedFlags

internal class SubInfoRowContent(
    val changedFlags: Int,
    val modifier: Modifier,
    val label: String,
    val value: String,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // SubInfoRow takes its flags and composer before modifier, label and value; the changed
        // argument is ignored.
        SubInfoRow(ChangedFlags.update(changedFlags or 1), composer, modifier, label, value)
    }
}
