package app.ui.holders

import kr.zalnobex.me.idus.presentation.myinfo.point.view.PointViewType
import app.point.PointViewListener

class ViewTypeProvider : PointViewListener {
    override val viewType: Int get() {
        // The data-less row is the load-more row shown while the next page loads.
        return PointViewType.LOAD_MORE.ordinal
    }
}
