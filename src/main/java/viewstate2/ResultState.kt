/*
 * Result states: five singletons without data, plus PageSelected carrying a page index and
 * ItemsLoaded carrying comment items.
 */
package viewstate2

import commentitem.CommentItem
import app.state.BaseState

sealed class ResultState : BaseState() {
    object Idle : ResultState()
    object Loading : ResultState()
    object Empty : ResultState()
    object Failure : ResultState()
    object Success : ResultState()
    class PageSelected(val page: Int) : ResultState()
    class ItemsLoaded(val items: List<CommentItem>) : ResultState()
}
