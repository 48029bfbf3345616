// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.layer

import kotlin.math.hypot
import ly.img.android.pesdk.utils.TransformedVector

/**
 * A UI element that can be touched. Touches come as vectors whose source position is in the
 * local coordinates of the element's parent (or of the element itself), which are screen pixels
 * turned with the element. A touch counts when it is within [touchToleranceInDp]
 * density-independent pixels of the element's position.
 */
abstract class TouchableUIElement : UIElement() {

    /** Tells the elements of a group apart, for example the adjust handle of a bounding box. */
    var id: Int = 0

    /** How far from the element a touch still hits it, in density-independent pixels. */
    open val touchToleranceInDp: Float = 24f

    /** The distance of the touch in [vectorPos] to the element's position, in pixels. */
    fun getTouchDistanceInPixel(vectorPos: TransformedVector): Float =
        hypot(vectorPos.sourcePositionX - x, vectorPos.sourcePositionY - y)

    /** The distance used to find the touched element; by default the distance to its position. */
    open fun getTouchDistance(vectorPos: TransformedVector): Float = getTouchDistanceInPixel(vectorPos)

    /** True when the touch is close enough to hit the element. */
    open fun isTouchInsideTolerance(vectorPos: TransformedVector): Boolean =
        getTouchDistance(vectorPos) <= touchToleranceInDp * uiDensity

    /** True when the element takes the touch in [vectorPos]. */
    fun canRespondToTouchAt(vectorPos: TransformedVector): Boolean = isTouchInsideTolerance(vectorPos)
}
