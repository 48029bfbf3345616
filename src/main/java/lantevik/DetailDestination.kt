/*
 * Two one-off UI events, for the error and empty destinations.
 */
package lantevik

import base.UiEvent

sealed class DetailDestination : UiEvent() {
    object ErrorDestination : DetailDestination()
    object EmptyDestination : DetailDestination()
}
