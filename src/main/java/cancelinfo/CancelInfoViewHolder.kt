package cancelinfo

import android.view.View
import app.home.realtime.BaseViewHolder
import app.policy.PolicyItem
import items.ThreeStringItem

/**
 * The order cancel result list's info rows (cancelresult.OrderCancelResultAdapter): [type] 0 is the cancel policy
 * (POLICY, layout_order_cancel_result_policy_item, an app.policy.PolicyItem), 1 the refund account (REFUND_ACCOUNT,
 * layout_order_cancel_result_refund_account_item, an items.ThreeStringItem) - as app.bridge.ViewMappers maps them. Both
 * layouts are plain (no binding class maps them), so the rows show their layouts as inflated.
 */
class CancelInfoViewHolder(val type: Int, view: View) : BaseViewHolder(view) {

    /**
     * Binds no data; the cast fails fast on a wrong item type, as the list's other data-less rows do.
     */
    override fun bind(position: Int, item: Any?) {
        when (type) {
            0 -> item as PolicyItem?
            else -> item as ThreeStringItem?
        }
    }
}
