package t80

import app.result5.UiEvent

/**
 * Events of the new-products list of the discovery tab. [Reset]: the list was emptied and its
 * cursor dropped (NewDiscoveryViewModel.reset), so the screen starts again from the first page.
 */
sealed class NewDiscoveryAction : UiEvent() {
    object Reset : NewDiscoveryAction()
}
