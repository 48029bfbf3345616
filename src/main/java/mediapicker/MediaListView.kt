/*
 * Assigns view types to media list entries: a MediaListItem reports CAMERA and every other entry
 * reports PICTURE.
 */
package mediapicker

import app.media.MediaListItem
import app.ui.list.TypedItem
import kr.jalveren.imagepicker.presentation.media.view.MediaListViewType

interface MediaListView : TypedItem<MediaListViewType> {

    override fun getViewType(): MediaListViewType {
        return when (this) {
            is MediaListItem -> MediaListViewType.CAMERA
            else -> MediaListViewType.PICTURE
        }
    }
}
