/*
 * Delivery UI states sent as UiEvents: nothing, an on/off toggle, or packaging images with a count
 * that is passed separately from the list.
 */
package product.detail.delivery

import events.UiEvent
import product.packaging.PackagingImageItemViewModel

sealed class DeliveryState : UiEvent() {
    object Empty: DeliveryState()

    class Toggle(val enabled: Boolean) : DeliveryState()

    class PackagingImages(
        val packagingImages: List<PackagingImageItemViewModel>,
        val packagingCount: Int
    ) : DeliveryState()
}
