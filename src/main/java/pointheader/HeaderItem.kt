package pointheader

import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import dorvezo.Selectable

/** The header row of the gift card point list. */
class HeaderItem : Selectable {
    override val viewType: Int
        get() = MappingHelper.toDorveZoViewType(this).ordinal
}
