package kr.zalnobex.me.idus.presentation.order.common.component.information

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import recompose.ChangedFlags

internal class SpaceBetweenInfoRowContent(
    val changedFlags: Int,
    val modifier: Modifier,
    val startText: String,
    val endText: String,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // SpaceBetweenInfoRow takes its flags and composer first, so the argument order differs
        // from the other wrappers.
        SpaceBetweenInfoRow(ChangedFlags.update(changedFlags or 1), composer, modifier, startText, endText)
    }
}
