/*
 * A list entry that carries an ActionDispatcher. Its view type is the ordinal of the type
 * MediaListView.ViewTypeResolver resolves for it. The init block reads the type, so that lookup
 * already runs during construction.
 */
package app.media

import app.screen.actions.ActionDispatcher
import mediapicker.MediaListView

class MediaListItem(
    val actionDispatcher: ActionDispatcher
) : MediaListView {

    val type get() = MediaListView.ViewTypeResolver.resolve(this)

    init {
        type.name
    }

    override fun getViewType() = type.ordinal
}
