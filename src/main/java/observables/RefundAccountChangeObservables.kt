package observables

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt

/**
 * The sent-coupon list's screen flags (network.state.StatusViewModel.eventQueue) as the generated CouponListBinding2 reads
 * them: the swipe-refresh state, the empty view, the list's visibility, the loading transition (only registered by the
 * binding; toggling it replays the transition) and the coupon count of the title. The name is that of the shrunk
 * app.viewmodel2.RefundAccountChangeObservables(4); the four flags start false and the count 0.
 */
class RefundAccountChangeObservables {
    @JvmField val refreshing = ObservableBoolean(false)
    @JvmField val empty = ObservableBoolean(false)
    @JvmField val listVisible = ObservableBoolean(false)
    @JvmField val loading = ObservableBoolean(false)
    @JvmField val count = ObservableInt(0)
}
