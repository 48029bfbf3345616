package pointempty

import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import dorvezo.Selectable

/** The row the gift card point list shows when it has no entries. */
class EmptyItem : Selectable {
    override val viewType: Int
        get() = MappingHelper.toDorveZoViewType(this).ordinal
}
