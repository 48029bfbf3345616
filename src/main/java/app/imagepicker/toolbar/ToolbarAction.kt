/*
 * Carries a toolbar ViewModel's ToolbarEvent wherever an AlbumEvent is expected.
 */
package app.imagepicker.toolbar

import kr.jalveren.imagepicker.presentation.common.toolbar.viewmodel.ToolbarEvent
import event.AlbumEvent

sealed class ToolbarAction : AlbumEvent() {
    class ToolbarEventAction(val event: ToolbarEvent) : ToolbarAction()
}
