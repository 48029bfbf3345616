/*
 * UI event delivering a loaded event verification to observers.
 */
package product.event.model

import app.base.UiEvent

sealed class ProductEventState : UiEvent() {
    class Loaded(val item: EventVerification) : ProductEventState()
}
