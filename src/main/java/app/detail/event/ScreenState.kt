/*
 * Defines a screen event that either carries a loaded ShopViewModel or marks an empty screen.
 */
package app.detail.event

import shop.ShopViewModel
import base.UiEvent

sealed class ScreenState : UiEvent() {
    class ViewModelLoaded(val viewModel: ShopViewModel) : ScreenState()
    object EmptyState : ScreenState()
}
