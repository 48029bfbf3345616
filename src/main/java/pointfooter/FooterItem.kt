package pointfooter

import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import dorvezo.Selectable

/** The footer row of the gift card point list. */
class FooterItem : Selectable {
    override val viewType: Int
        get() = MappingHelper.toDorveZoViewType(this).ordinal
}
