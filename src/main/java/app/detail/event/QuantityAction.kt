/*
 * Quantity UI events: count changes carrying a Long, plus adding or removing a bundle discount
 * item.
 */
package app.detail.event

import app.productdetail.bundle.BundleDiscountItemViewModel
import base.UiEvent

sealed class QuantityAction : UiEvent() {
    /**
     * Both change cases share value through this parent; the flagged variant only adds a Boolean.
     */
    sealed class QuantityChange(val value: Long) : QuantityAction() {
        class QuantityChangeDefault(value: Long) : QuantityChange(value)
        class QuantityChangeWithFlag(value: Long, val flag: Boolean) : QuantityChange(value)
    }

    class ItemAdded(val item: BundleDiscountItemViewModel) : QuantityAction()
    class ItemRemoved(val item: BundleDiscountItemViewModel) : QuantityAction()
}
