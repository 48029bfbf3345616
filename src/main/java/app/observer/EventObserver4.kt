package app.observer

import androidx.lifecycle.Observer
import app.coupon.my.MyCouponFragment
import app.result5.BaseState

/**
 * Observer of a screen state stream, [kind] telling the screens apart. Kind 2: the my-coupon
 * list's state (the view model's kept screen state), handed to MyCouponFragment.handleState.
 */
class EventObserver4(private val kind: Int, private val target: Any) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            2 -> {
                val state = value as BaseState? ?: return
                MyCouponFragment.handleState(target as MyCouponFragment, state)
            }
            else -> Unit
        }
    }
}
