package list.identified

import androidx.recyclerview.widget.f_2
import app.stable.StableItem

class IdentifiedItem(
    val title: String,
    override val stableId: Long
) : StableItem {

    /**
     * View type comes from the ordinal of the mapped type, recomputed per read.
     */
    override val viewType: Int
        get() = f_2.a(this).ordinal
}
