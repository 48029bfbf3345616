/*
 * A sealed UI event hierarchy with one filled and one empty variant.
 */
package app.listitem

import app.event.UiEvent

sealed class ListItemType : UiEvent() {
    sealed class Variant : ListItemType() {
        object FilledVariant : Variant()
        object EmptyVariant : Variant()
    }
}
