/*
 * Defines the UiEvent variants for comments: a text entry and a selected FilterActionItem.
 */
package filter.state

import app.result5.UiEvent
import quickfilter.FilterActionItem

sealed class CommentEvents : UiEvent() {
    class Text(val text: String) : CommentEvents()
    class CommentSelectedEvent(val viewModel: FilterActionItem) : CommentEvents()
}
