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

    // As the header binding (PointSummaryBinding) reads them; the callers build the item from the point dashboard as
    // (pointAvailable, pointTobeAdd, pointTobeExpire).
    @JvmField
    val usablePoint: Float = originX

    @JvmField
    val accumulatedPoint: Float = originY

    @JvmField
    val expiringPoint: Float = originZ
}
