/*
 * Gives a checkout list a badge row that carries its titles, selection, visibility and the badge
 * data drawn under it.
 */
package app.badge

import app.bridge.CallbackHub
import checkout.CheckoutItem

class BadgeItem(idSuffix: String, val title: String, val subtitle: String, val selected: Boolean, val badgeData: app.badge2.BadgeItem, val visible: Boolean) : CheckoutItem {

    /**
     * Fixed once at construction: the view type's name joined with idSuffix by CallbackHub, so two
     * badge rows differ only by idSuffix.
     */
    override val itemId: String = CallbackHub.concatStrings(CallbackHub.checkoutViewType(this).name, idSuffix)

    override val viewType: Int get() {
        return CallbackHub.checkoutViewType(this).ordinal
    }
}
