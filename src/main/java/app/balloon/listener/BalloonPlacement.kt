/*
 * Value holder for where a balloon is placed: an anchor view, an alignment and a vertical offset.
 * Sub-anchors are fixed to an empty list, the type is fixed to ALIGNMENT and the horizontal offset
 * is always zero. Equality compares all five stored fields. The hash mixes a literal zero into the
 * horizontal-offset slot, and toString prints xOff=0 to match.
 */
package app.balloon.listener

import android.view.View
import com.skydoves.balloon.BalloonAlign
import com.skydoves.balloon.PlacementType
import com.skydoves.balloon.annotations.InternalBalloonApi

@OptIn(InternalBalloonApi::class)
class BalloonPlacement(
        val anchor: View,
        val align: BalloonAlign,
        val yOff: Int
) {
    val subAnchors: List<View> = emptyList()

    val type: PlacementType = PlacementType.ALIGNMENT

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BalloonPlacement) return false
        // subAnchors and type never differ between instances, so two placements with the same
        // anchor, align and yOff are always equal.
        return anchor == other.anchor && subAnchors == other.subAnchors && align == other.align &&
                yOff == other.yOff && type == other.type
    }

    override fun hashCode(): Int {
        var result = anchor.hashCode()
        result = 31 * result + subAnchors.hashCode()
        result = 31 * result + align.hashCode()
        // xOff is always 0
        result = 31 * result + 0
        result = 31 * result + yOff
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "BalloonPlacement(anchor=$anchor, subAnchors=$subAnchors, align=$align, xOff=0, yOff=$yOff, type=$type)"
    }
}
