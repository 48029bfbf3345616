package kr.zalnobex.me.idus.presentation.order.common.component.information

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import button.ButtonConfig
import button.ButtonShape
import recompose.ChangedFlags

/**
 * Captures label, modifier, button config, shape and click so InfoRowWithButton can be run again
 * unchanged.
 */
internal class InfoRowWithButtonContent(
    val label: String,
    val modifier: Modifier,
    val buttonConfig: ButtonConfig,
    val buttonShape: ButtonShape,
    val onClick: () -> Unit,
    val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // As in the other row wrappers, the incoming changed value is dropped and the captured
        // flags, with the low bit set, are passed on.
        val flags = ChangedFlags.update(changedFlags or 1)
        InfoRowWithButton(
            label,
            modifier,
            buttonConfig,
            buttonShape,
            onClick,
            composer,
            flags,
        )
    }
}
