package tooltip

import androidx.databinding.ObservableBoolean

/**
 * The feed's follow-artist tooltip state that FeedHomeFollowTooltipManager creates (`TooltipState()`) and the
 * recommended-artist cards share: the follow card's binding (FollowTooltipBinding) shows its tooltip while
 * isConnectedFollow is true. It starts hidden; the manager's timer shows it once and hides it again.
 */
class TooltipState {
    @JvmField
    val isConnectedFollow: ObservableBoolean = ObservableBoolean(false)

    /** Whether a class or simple tooltip is shown; the tooltip managers hide it when dismissed. */
    @JvmField
    val isVisible: ObservableBoolean = ObservableBoolean(false)
}
