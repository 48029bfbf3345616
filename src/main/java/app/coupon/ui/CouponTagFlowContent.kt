package app.coupon.ui

import androidx.compose.runtime.Composer
import app.badge2.BadgeItem
import app.compose.form.ComposableInputLambda

class CouponTagFlowContent(@JvmField val items: List<BadgeItem>) : ComposableInputLambda {

    /**
     * Puts one wide badge into the enclosing flow for each item, in list order; an empty list adds
     * nothing.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        val changed = p2 as Int
        // The same skip rule as the card: redraw only when forced or when inputs changed.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            for (badgeItem in this.items) {
                CouponComponents.wideBadge(badgeItem, composer, 0)
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
