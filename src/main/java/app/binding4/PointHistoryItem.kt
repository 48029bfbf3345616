package app.binding4

import kr.zalnobex.me.idus.presentation.myinfo.point.view.PointViewType
import app.point.PointViewListener

class PointHistoryItem(
        val originX: Float = 0f,
        val originY: Float = 0f,
        val originZ: Float = 0f
) : PointViewListener {
    /**
     * The point summary (available, to be added, to be expired) is the list's header row.
     */
    override val viewType: Int
        get() = PointViewType.HEADER.ordinal
}
