/*
 * Holds one measured lazy-layout item and places its placeables. place or position must run before
 * placeItems, which throws otherwise. place packs the item's coordinates into raw_offset and sets
 * the main-axis bounds that placeItems checks animated offsets against. vertical is fixed to true,
 * so the vertical branch is the one taken everywhere. Sizes and offsets are kept as two 32-bit
 * halves of one Long.
 */
package app.lazylayout

import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimation
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.LayoutDirection
import app.ops.PackedOffset
import compose.text.throwIllegalArgument
import ui.subcompose.ItemAnimator
import ui.subcompose.MeasuredItem

/**
 * startOffset is not stored. It only feeds endOffset.
 */
class MeasuredLazyItem(
    override val index: Int,
    override val key: Any,
    val size: Int,
    startOffset: Int,
    val layoutDirection: LayoutDirection,
    val beforeSpacing: Int,
    val afterSpacing: Int,
    val placeables: List<Placeable>,
    val contentOffset: Long,
    val contentType: Any?,
    val animator: ItemAnimator<MeasuredLazyItem>,
    override val constraints: Long,
    override val spanCount: Int,
    override val laneCount: Int
) : GridItemInfo, MeasuredItem {

    /**
     * place sets this to -beforeSpacing. placeItems subtracts each placeable's b from it to get
     * the lower bound used in the animation check.
     */
    var scrollOffset: Int = 0
    /**
     * place sets this to the main-axis layout size plus afterSpacing, the upper bound for the same
     * check. For example, height 2000 with afterSpacing 16 gives 2016.
     */
    var maxMainAxisOffset: Int = 0
    override var placed: Boolean = false

    override val vertical = true

    /**
     * Int.MIN_VALUE means not yet placed, and placeItems throws while it still holds this value.
     */
    var mainAxisPosition: Int = Int.MIN_VALUE

    /**
     * The largest placeable.b across placeables, or placeable.a when not vertical. It is 0 when
     * there are no placeables.
     */
    val mainAxisSize: Int = placeables.fold(0) { max, placeable ->
        maxOf(
            max,
            if (vertical) {
                placeable.b
            } else {
                placeable.a
            }
        )
    }

    /**
     * Clamped at zero. For example, startOffset -80 with mainAxisSize 50 gives -30, which is
     * stored as 0.
     */
    override val endOffset: Int = (startOffset + mainAxisSize).coerceAtLeast(0)

    // Cross-axis size and main-axis size packed into one long, cross axis in the high bits when vertical
    override val packedSize: Long = if (vertical) {
        (mainAxisSize.toLong() and 0xFFFFFFFFL) or (size.toLong() shl 32)
    } else {
        (size.toLong() and 0xFFFFFFFFL) or (mainAxisSize.toLong() shl 32)
    }

    // raw offset
    var raw_offset: Long = 0L

    /**
     * Both stay -1 until place sets them. position passes -1 for each, so on that path they remain
     * -1.
     */
    override var lineIndex: Int = -1
    override var lineCount: Int = -1

    /**
     * Takes the low 32 bits when vertical and the high 32 bits otherwise. placeItems applies it to
     * raw and animated offsets.
     */
    fun extractMainAxis(size: Long): Int = (if (vertical) size and 0xFFFFFFFFL else size shr 32).toInt()

    override val placeablesCount: Int get() = placeables.size

    override fun position(x: Int, y: Int, layoutWidth: Int, layoutHeight: Int) {
        place(x, y, layoutWidth, layoutHeight, -1, -1)
    }

    override fun getParentData(index: Int): Any? = placeables[index].w()

    override fun markPlaced() {
        placed = true
    }

    /**
     * Ignores index, so every placeable reports the same raw_offset.
     */
    override fun getOffset(index: Int): Long = raw_offset

    override val offset: Long get() = raw_offset

    /**
     * When vertical, x goes in the low half of raw_offset and the y value in the high half. With
     * Rtl, y is mirrored across the cross-axis size: layoutWidth 1080, y 0 and size 360 give 720.
     */
    fun place(x: Int, y: Int, layoutWidth: Int, layoutHeight: Int, lineIndex: Int, lineCount: Int) {
        val mainAxisLayoutSize = if (vertical) layoutHeight else layoutWidth
        mainAxisPosition = mainAxisLayoutSize
        val crossAxisLayoutSize = if (vertical) layoutWidth else layoutHeight
        val yRelativeToBottom =
            if (vertical && layoutDirection == LayoutDirection.Rtl) crossAxisLayoutSize - y - size else y
        raw_offset = if (vertical) {
            (yRelativeToBottom.toLong() shl 32) or (x.toLong() and 0xFFFFFFFFL)
        } else {
            (x.toLong() shl 32) or (yRelativeToBottom.toLong() and 0xFFFFFFFFL)
        }
        this.lineIndex = lineIndex
        this.lineCount = lineCount
        scrollOffset = -beforeSpacing
        maxMainAxisOffset = mainAxisLayoutSize + afterSpacing
    }

    fun placeItems(
        scope: Placeable.PlacementScope, canApplyOffset: Boolean
    ) {
        if (mainAxisPosition == Int.MIN_VALUE) {
            throwIllegalArgument("position() should be called first")
        }
        for (index in 0 until placeables.size) {
            val placeable = placeables[index]
            val relativeOffset = if (vertical) {
                scrollOffset - placeable.b
            } else {
                scrollOffset - placeable.a
            }

            // Looks up the animation by placeable index and item key. A null result means the
            // placeable is placed at the plain offset with no layer.
            val animation = animator.getAnimation(index, this.key)
            var rawOffset = raw_offset

            var placementScope: GraphicsLayer? = null

            if (animation != null) {
                // When canApplyOffset is true, the raw offset is recorded in animation.n and
                // placement uses it unchanged.
                if (canApplyOffset) {
                    animation.n = rawOffset
                } else {
                    // Otherwise the base is animation.n, or rawOffset if animation.n equals
                    // LazyLayoutItemAnimation.o. The PackedOffset held in animation.m.value is
                    // then added to that base.
                    val finalOffset = PackedOffset.plus(
                        if (!PackedOffset.areEqual(animation.n, LazyLayoutItemAnimation.o)) {
                            animation.n
                        } else {
                            rawOffset
                        },
                        (animation.m.value as PackedOffset).packedValue
                    )

                    // If the raw and animated offsets both lie at or below relativeOffset, or both
                    // at or above maxMainAxisOffset, animation.b() is called before the animated
                    // offset is used.
                    if ((extractMainAxis(rawOffset) <= relativeOffset && extractMainAxis(finalOffset) <= relativeOffset) || (extractMainAxis(
                            rawOffset
                        ) >= maxMainAxisOffset && extractMainAxis(finalOffset) >= maxMainAxisOffset)
                    ) {
                        animation.b()
                    }
                    rawOffset = finalOffset
                }
                placementScope = animation.j
            }

            // contentOffset is added after any animation shift, and this sum is what reaches the
            // placement scope.
            val offset = PackedOffset.plus(rawOffset, contentOffset)

            if (!canApplyOffset && animation != null) {
                animation.i = offset
            }

            // With no layer from animation.j, the placeable goes through PlacementScope.H or z.
            // With a layer, the vertical path calls c and then p0, using offset plus placeable.e.
            if (vertical) {
                if (placementScope == null) {
                    Placeable.PlacementScope.H(scope, placeable, offset)
                } else {
                    Placeable.PlacementScope.c(scope, placeable)
                    placeable.p0(
                        PackedOffset.plus(offset, placeable.e), 0f, placementScope
                    )
                }
            } else {
                if (placementScope == null) {
                    Placeable.PlacementScope.z(scope, placeable, offset)
                } else {
                    Placeable.PlacementScope.D(scope, placeable, offset, placementScope)
                }
            }
        }
    }
}
