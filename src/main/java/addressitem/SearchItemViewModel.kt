/*
 * Row model for an address search result, with its view type from viewTypeOf and text starting
 * empty.
 */
package addressitem

import androidx.databinding.ObservableField
import app.point.PointViewListener
import util.viewTypeOf

class SearchItemViewModel : PointViewListener {
    override val viewType: Int
        get() = viewTypeOf(this).ordinal

    val text: ObservableField<String> = ObservableField("")
}
