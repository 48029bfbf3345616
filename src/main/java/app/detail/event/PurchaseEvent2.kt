/*
 * Groups purchase UI events: option group, child option and product selections, plus confirm,
 * cancel and retry clicks on a purchase option button.
 */
package app.detail.event

import product.option.OptionChildItemViewModel
import product.detail.option.OptionGroup
import base.UiEvent

sealed class PurchaseEvent2 : UiEvent() {
    /**
     * These extend UiEvent directly, not PurchaseEvent2, so a when over PurchaseEvent2 does not
     * cover these click events.
     */
    sealed class PurchaseOptionClickEvent(val product: PurchaseOptionClickButtonEntity) : UiEvent() {
        class ClickConfirmed(product: PurchaseOptionClickButtonEntity) : PurchaseOptionClickEvent(product)
        class ClickCancelled(product: PurchaseOptionClickButtonEntity) : PurchaseOptionClickEvent(product)
        class ClickRetried(product: PurchaseOptionClickButtonEntity) : PurchaseOptionClickEvent(product)
    }

    class ParentSelected(val parent: OptionGroup) : PurchaseEvent2()
    class ChildSelected(val child: OptionChildItemViewModel) : PurchaseEvent2()
    class ProductSelected(val productUuid: String) : PurchaseEvent2()
}
