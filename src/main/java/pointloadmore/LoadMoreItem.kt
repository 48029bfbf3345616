package pointloadmore

import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import dorvezo.Selectable

/** The row at the end of the gift card point list while more entries load. */
class LoadMoreItem : Selectable {
    override val viewType: Int
        get() = MappingHelper.toDorveZoViewType(this).ordinal
}
