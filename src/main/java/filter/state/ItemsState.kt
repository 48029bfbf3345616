/*
 * Models an item list as a BaseState that is either Empty or holds FilterActionItem entries in
 * Items2.
 */
package filter.state

import app.result5.BaseState
import quickfilter.FilterActionItem

sealed class ItemsState : BaseState() {
    object Empty : ItemsState()
    class Items2(val list: List<FilterActionItem>) : ItemsState()
}
