/*
 * Sealed UiEvent effects; an item click carries its FilterItemState.
 */
package viral.detail.event

import app.result5.UiEvent
import filteritem.FilterItemState

sealed class ViralDetailEffect: UiEvent() {

    class ItemClickEvent(val event: FilterItemState) : ViralDetailEffect()

}
