/*
 * Carries three optional strings as a cancel-result item; its view type is the ordinal that
 * ViewMappers assigns to it.
 */
package items

import app.bridge.ViewMappers
import app.order.cancelresult.OrderCancelResultItem

class ThreeStringItem(
    val primary: String?,
    val secondary: String?,
    val tertiary: String?
) : OrderCancelResultItem {

    override val viewType: Int
        get() = ViewMappers.toOrderCancelResultViewType(this).ordinal
}
