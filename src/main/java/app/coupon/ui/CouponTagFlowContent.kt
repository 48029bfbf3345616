/*
 * Draws each badge of the list as a Badge, in list order, and ignores the FlowRowScope it is
 * handed; an empty list draws nothing.
 */
package app.coupon.ui

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import app.badge2.BadgeItem

@OptIn(ExperimentalLayoutApi::class)
class CouponTagFlowContent(@JvmField val items: List<BadgeItem>) : @Composable (FlowRowScope) -> Unit {

    @Composable
    override fun invoke(p0: FlowRowScope) {
        for (badgeItem in this.items) {
            Badge(badgeItem)
        }
    }
}
