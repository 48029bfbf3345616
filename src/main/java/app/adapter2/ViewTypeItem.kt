/*
 * Reports the ordinal of the view type resolved for this item.
 */
package app.adapter2

import viewtype.resolveViewType
import app.notification2.NotificationItem

class ViewTypeItem : NotificationItem {
    override val viewType: Int
        get() = this.resolveViewType().ordinal
}
