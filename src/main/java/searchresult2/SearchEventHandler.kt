/*
 * Handles the result screen's bus events by mode. A nonzero mode expands the app bar when the
 * AppBarExpandEvent has a target. Mode zero expects a Boolean, reloads the results and reports the
 * refresh.
 */
package searchresult2

import events.AppBarExpandEvent
import searchnavigation.SearchNavigationAction

class SearchEventHandler(val fragment: SearchResultFragment,
                         val mode: Int) : (Any) -> Unit {
    override fun invoke(t: Any) {
        if (mode != 0) {
            if ((t as AppBarExpandEvent).target != null) fragment.binding.appBar.setExpanded(true)
        } else {
            (t as Boolean).apply {
                fragment.reloadResults(false)
                fragment.navigationViewModel.dispatch(SearchNavigationAction.ResultRefreshed)
            }
        }
    }
}
