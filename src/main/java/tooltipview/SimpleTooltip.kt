package tooltipview

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * A simple text tooltip's state, as SimpleTooltipManager (common.widget.tooltip) holds it: the text it shows and whether
 * it is visible. The my-info screen sets the text, shows it, and the manager's timer hides it again.
 */
open class SimpleTooltip {
    val text = ObservableField<String>()

    val isVisible = ObservableBoolean(false)
}
