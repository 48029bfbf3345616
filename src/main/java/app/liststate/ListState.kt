/*
 * State hierarchy for a list screen: item lists, a single loaded entry, a detail entry, filter
 * choices and an empty marker.
 */
package app.liststate

import app.point.PointViewListener
import base.BaseState
import ui.state.SelectableItem
import app.ui.holders.ViewTypeProvider

abstract class ListState : BaseState() {
    /**
     * The list is exposed read-only, but the same ArrayList reference is kept.
     */
    class Items2(data: ArrayList<PointViewListener>):ListState() {
        val data: List<PointViewListener> = data
    }
    class Loaded(val data: PointViewListener):ListState()
    /**
     * The ViewTypeProvider argument is stored typed as PointViewListener.
     */
    class Detail(data: ViewTypeProvider):ListState() {
        val data: PointViewListener = data
    }
    class Filtered(filters: ArrayList<SelectableItem>) : ListState() {
        val filters: List<SelectableItem> = filters
    }

    object Empty : ListState()
}
