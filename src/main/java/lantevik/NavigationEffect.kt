/*
 * A single navigation effect that carries the productUuid for NavigateToPDP.
 */
package lantevik

import base.BaseState

sealed class NavigationEffect : BaseState() {

    data class NavigateToPDP(val productUuid: String) : NavigationEffect()
}
