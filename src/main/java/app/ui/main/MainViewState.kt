package app.ui.main

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt

/**
 * The main toolbar's state, bound by the main layout (app.binding2.MainLayoutBinding) and its
 * coupon tooltip (CouponReminderBinding). The comment screen's use cases, which the shrinker had
 * merged into this class, are in [CommentUseCases].
 */
class MainViewState {
    /** A new message is waiting: the dot on the message icon, shown while that icon is enabled. */
    @JvmField val hasNewMessage = ObservableBoolean(false)
    /** The message icon is shown; while false, no message count is requested. */
    @JvmField val isMessageBadgeEnabled = ObservableBoolean(false)
    /** The alert icon is shown; while false, no unread alert is requested. */
    @JvmField val isAlertBadgeEnabled = ObservableBoolean(false)
    /** The gift search icon is shown. */
    @JvmField val isGiftSearchVisible = ObservableBoolean(false)
    /** The cart icon is shown. */
    @JvmField val isCartVisible = ObservableBoolean(false)
    /** An unread alert is waiting: the dot on the alert icon, shown while that icon is enabled. */
    @JvmField val hasNewAlert = ObservableBoolean(false)
    /** The cart badge's count; the badge shows only above 0. */
    @JvmField val cartCount = ObservableInt(0)
    /** The coupon tooltip's lower part is shown. */
    @JvmField val visible = ObservableBoolean(false)
}
