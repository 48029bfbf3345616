/*
 * Wraps a TemplateState with a chat title, subtitle, message rows and a listener as one list item.
 * Its item id is the template's position as text, and its view type comes from ViewMappers.
 */
package app.chat.ui

import app.bridge.ViewMappers
import app.event3.EntityEventListener
import app.filter.TemplateState

import zalnotra.ViewModelState

class ChatItem(
    private val data: TemplateState,
    val title: String,
    val subtitle: String,
    val messages: ArrayList<Any>,
    val extras: EntityEventListener
) : ViewModelState {

    override val viewType: Int
        get() = ViewMappers.toZalnoTraListViewType(this).ordinal
    override val itemId: String = data.position.toString()

    override val template: TemplateState get() = data
}
