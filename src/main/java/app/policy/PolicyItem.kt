/*
 * Cancel-result list item holding policy text; its view type is the ordinal ViewMappers gives it.
 */
package app.policy

import app.bridge.ViewMappers
import app.order.cancelresult.OrderCancelResultItem

class PolicyItem(@JvmField val policyText:String) :OrderCancelResultItem{
    override val viewType: Int
        get() = ViewMappers.toOrderCancelResultViewType(this).ordinal
}
