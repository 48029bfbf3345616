package imageitem

import androidx.databinding.ObservableBoolean
import app.event3.BaseEventViewModel

/**
 * One image item of a list (a banner): the [imageUrl] and [label] it shows and the [shareText]
 * that a tap posts to [eventSender] unless the item is already [isSelected].
 */
class ImageItemState(
    val imageUrl: String?,
    val label: String?,
    val shareText: String?,
    selected: Boolean,
    val eventSender: BaseEventViewModel
) {
    val isSelected = ObservableBoolean(selected)
}
