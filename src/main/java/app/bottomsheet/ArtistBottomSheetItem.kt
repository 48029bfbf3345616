/*
 * Describes one artist row of a bottom sheet list, always reported with the ARTIST view type.
 */
package app.bottomsheet

import androidx.databinding.ObservableBoolean
import app.ui.list2.ViewTypedItem
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.talk.detail.bottomsheet.view.BottomSheetItemViewType

class ArtistBottomSheetItem(
    val title: String?,
    val subtitle: String?,
    val imageUrl: String?,
    val action: EntityEventListener?,
    enabled: Boolean,
) : ViewTypedItem<BottomSheetItemViewType> {

    override val viewType: Int
        get() = BottomSheetItemViewType.ARTIST.ordinal
    /**
     * Wraps the constructor flag in an observable so bound views update when it is set later.
     */
    val enabled = ObservableBoolean(enabled)
}
