package chip

import androidx.databinding.ObservableBoolean

/**
 * One chip (TitleBinding; its implementation FrameTextBinding2 shows [text] and colours it by [selectedState]:
 * white on the selected chip, grey otherwise).
 */
class ChipItemState(
    @JvmField val text: String?,
    @JvmField val selectedState: ObservableBoolean = ObservableBoolean(),
)
