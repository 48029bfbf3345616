package cancelinfo

import android.view.View
import app.binding2.BadgeBinding5
import app.home.realtime.BaseViewHolder
import app.policy.PolicyItem
import items.ThreeStringItem

/**
 * The order cancel result list's info rows (cancelresult.OrderCancelResultAdapter): [type] 0 is the cancel policy
 * (POLICY, layout_order_cancel_result_policy_item, an app.policy.PolicyItem), 1 the refund account (REFUND_ACCOUNT,
 * layout_order_cancel_result_refund_account_item, an items.ThreeStringItem) - as app.bridge.ViewMappers maps them. The
 * policy row's layout is bound by app.binding2.PolicyItemBinding (its line); the refund account's layout is plain.
 */
class CancelInfoViewHolder(val type: Int, view: View) : BaseViewHolder(view) {

    /**
     * The policy row binds its line; the refund account row binds no data (the cast fails fast on a wrong item type).
     */
    override fun bind(position: Int, item: Any?) {
        when (type) {
            0 -> (binding as? BadgeBinding5)?.run {
                setBadge(item as PolicyItem?)
                executePendingBindings()
            }
            else -> item as ThreeStringItem?
        }
    }
}
