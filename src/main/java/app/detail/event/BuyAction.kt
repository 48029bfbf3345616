/*
 * Purchase click events carrying the item id and product UUID; the membership case also carries a
 * scheme.
 */
package app.detail.event

import base.UiEvent

sealed class BuyAction : UiEvent() {
    data class ClickBuy(val id: String, val productUuid: String) : BuyAction()
    data class ClickMembership(val id: String, val productUuid: String, val scheme: String) : BuyAction()
}
