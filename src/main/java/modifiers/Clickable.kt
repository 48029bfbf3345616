package modifiers

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** Click modifier of the compiled-form composables. */
object Clickable {
    /**
     * [modifier] made clickable with [onClick]. [defaults] is the compiled default mask: bit 0
     * leaves it enabled (the default), bit 1 leaves the click label at its default (none).
     */
    @JvmStatic
    fun clickable(defaults: Int, modifier: Modifier, onClickLabel: String?, onClick: () -> Unit, enabled: Boolean): Modifier =
        modifier.clickable(
            enabled = if ((defaults and 1) != 0) true else enabled,
            onClickLabel = if ((defaults and 2) != 0) null else onClickLabel,
            onClick = onClick,
        )
}
