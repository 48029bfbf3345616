package home

import app.result5.UiEvent
import homeitem.HomeListItem

/**
 * The actions HomeRecommendViewModel sends to its screen (sendAction).
 */
sealed class HomeAction : UiEvent() {

    /** A home template was loaded: [pageInfo] is its template id, [pageConfig] its segment id. */
    class Initial(val pageInfo: String, val pageConfig: String) : HomeAction()

    /** The list slots changed; [items] is the view model's list, one entry per section slot. */
    class ItemsUpdated(val items: List<HomeListItem>) : HomeAction()

    /** A signed-in user is needed (favorite toggled by a guest). */
    object Login : HomeAction()
}
