/*
 * Wraps a MediaViewModel as a list entry whose view type is the ordinal of the mediaListViewType
 * default from MediaListView.
 */
package app.media.list

import kr.jalveren.imagepicker.presentation.media.viewmodel.MediaViewModel
import mediapicker.MediaListView

class MediaListItem(
    val viewModel: MediaViewModel
) : MediaListView {

    init {
        currentTypeEnum().name
    }

    override val viewType: Int
        get() {
            return currentTypeEnum().ordinal
        }

    fun currentTypeEnum(): Enum<*> = super.mediaListViewType

}
