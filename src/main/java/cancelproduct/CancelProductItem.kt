package cancelproduct

import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import gift.detail.PrilaRenItem

/** The row of a sent gift's detail that lists the cancelled products. */
class CancelProductItem : PrilaRenItem {
    override val viewType: Int
        get() = MappingHelper.toPrilaRenViewType(this).ordinal
}
