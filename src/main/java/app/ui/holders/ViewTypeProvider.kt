package app.ui.holders

import app.bridge.MultiCallbackHandler
import app.point.PointViewListener

class ViewTypeProvider : PointViewListener {
    override val viewType: Int get() {
        // The view type is the ordinal of the mapped value, so reordering that enum changes view
        // types.
        return MultiCallbackHandler.mapPointViewType(this).ordinal
    }
}
