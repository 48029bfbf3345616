/*
 * Wraps a loaded list of nested list items as a state value.
 */
package app.detail.event

import list.nested.NestedListItem
import base.BaseState

sealed class ItemListEvent : BaseState() {
    class ItemsLoaded(val list: List<NestedListItem>) : ItemListEvent()
}
