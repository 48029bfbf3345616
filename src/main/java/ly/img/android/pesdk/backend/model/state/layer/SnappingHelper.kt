/*
 * Snaps a sprite's rotation and center position to fixed guide values while it is moved, and draws
 * guide lines for the snaps that are active. The constructor converts the snap range from dp to
 * pixels and sorts the rotation points. From the padding values and the center flags it also
 * decides which horizontal and vertical snap points exist. Each
 * map…ToSnapSystem/map…FromSnapSystem pair passes a value and the current snap points to
 * VectorUtils. The From variants also record isSnappedAtX, isSnappedAtY and isSnappedAtRotation,
 * which drawSnappingGuides reads later, so a From call must come before drawing. The snap point
 * arrays are allocated once and refilled on every call, so an array returned earlier is
 * overwritten by the next call on the same axis.
 */
package ly.img.android.pesdk.backend.model.state.layer

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import kotlin.math.abs
import ly.img.android.ApplicationContextProvider
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.kotlin_extension.butMax
import ly.img.android.pesdk.utils.MathUtils
import ly.img.android.pesdk.utils.ResourceUtils
import ly.img.android.pesdk.utils.TransformedVector
import ly.img.android.pesdk.utils.VectorUtils

/**
 * Padding values are fractions of the smaller side of the area, and a non-finite padding such as
 * Float.NaN removes that edge's snap point. rotationSnapPoints are angles in degrees.
 */
class SnappingHelper(
    snapRangeInDP: Float = 10f,
    private val snapPaddingInPercentageLeft: Float = 0.05f,
    private val snapPaddingInPercentageTop: Float = 0.05f,
    private val snapPaddingInPercentageRight: Float = 0.05f,
    private val snapPaddingInPercentageBottom: Float = 0.05f,
    private val snapToHorizontalCenter: Boolean = true,
    private val snapToVerticalCenter: Boolean = true,
    rotationSnapPoints: FloatArray,
    stateHandler: StateHandler
) {

    /**
     * Holds the rotation points in ascending order, possibly with one extra entry equal to the
     * smallest point plus 360, so a rotation just below 360 can reach the first point across the
     * wrap.
     */
    private var sortedRotationSnappingPoints: FloatArray
    private val posSnapLinePaint: Paint
    private val rotationSnapLinePaint: Paint
    private val boundingBoxSnapLinePaint: Paint

    private var uiDensity: Float = ApplicationContextProvider.getAppResources().displayMetrics.density
    /**
     * The snap range in screen pixels, for example 10 dp at density 3 gives 30 px.
     */
    private var snapRangeInPixel: Float

    var isSnappedAtRotation: Boolean = false
        private set

    var isSnappedAtX: Boolean = false
        private set

    var isSnappedAtY: Boolean = false
        private set


    /**
     * A single-slot output that VectorUtils.mapFromSnapSystem writes the snapped state into. X and
     * Y share it, so it must be read right after each call.
     */
    private val isSnappedResult = BooleanArray(1)

    /**
     * Sized to the exact number of enabled snap points per axis and refilled by getSnapPointsX/Y,
     * so mapping allocates nothing per call.
     */
    private val snapPointsXPreAllocation: FloatArray
    private val snapPointsYPreAllocation: FloatArray

    private val snapToTop: Boolean
    private val snapToLeft: Boolean
    private val snapToRight: Boolean
    private val snapToBottom: Boolean

    private val horizontalSnapPointCount: Int
    private val verticalSnapPointCount: Int

    private val rotationSnapEnabled: Boolean
    private val positionXSnapEnabled: Boolean
    private val positionYSnapEnabled: Boolean

    var appliedOffsetX: Float = 0f
        private set
    var appliedOffsetY: Float = 0f
        private set

    fun hasOffset(): Boolean = appliedOffsetX != 0f || appliedOffsetY != 0f

    init {
        snapRangeInPixel = snapRangeInDP * uiDensity

        // With an empty array these defaults give 0 + 360 - 360 < 0.1, so the copy stays empty and
        // rotation snapping ends up disabled.
        val minRotation = rotationSnapPoints.minOrNull() ?: 0f
        val maxRotation = rotationSnapPoints.maxOrNull() ?: 360f

        // Unless the largest point already wraps around, the smallest point is added again shifted by 360°.
        sortedRotationSnappingPoints = if (minRotation + 360f - maxRotation < 0.1) {
            rotationSnapPoints.copyOf().apply { sort() }
        } else {
            rotationSnapPoints.copyOf(rotationSnapPoints.size + 1).apply {
                this[size - 1] = minRotation + 360f
                sort()
            }
        }

        // NaN and infinite paddings turn off the snap point for that edge.
        snapToTop = snapPaddingInPercentageTop.isFinite()
        snapToLeft = snapPaddingInPercentageLeft.isFinite()
        snapToRight = snapPaddingInPercentageRight.isFinite()
        snapToBottom = snapPaddingInPercentageBottom.isFinite()

        // Gives 0 to 3 points, and this must match the number of writes in getSnapPointsX. The
        // same holds for the vertical count and getSnapPointsY.
        horizontalSnapPointCount = booleanArrayOf(
            this.snapToHorizontalCenter,
            snapToLeft,
            snapToRight
        ).count { it }

        verticalSnapPointCount = booleanArrayOf(
            this.snapToVerticalCenter,
            snapToTop,
            snapToBottom
        ).count { it }

        snapPointsXPreAllocation = FloatArray(horizontalSnapPointCount)
        snapPointsYPreAllocation = FloatArray(verticalSnapPointCount)

        rotationSnapEnabled = sortedRotationSnappingPoints.size != 0
        positionXSnapEnabled = horizontalSnapPointCount > 0
        positionYSnapEnabled = verticalSnapPointCount > 0

        posSnapLinePaint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            style = Paint.Style.STROKE
            color = ResourceUtils.getStyledColor(
                stateHandler,
                SnappingStyle.posSnapLineColorAttr,
                null
            )
            strokeWidth = uiDensity
        }

        // A dashed line with 3 dp dashes and 3 dp gaps, used for the rotation guide.
        rotationSnapLinePaint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            style = Paint.Style.STROKE
            color = ResourceUtils.getStyledColor(
                stateHandler,
                SnappingStyle.rotationSnapLineColorAttr,
                null
            )
            strokeWidth = uiDensity
            strokeCap = Paint.Cap.ROUND
            pathEffect = DashPathEffect(
                floatArrayOf(
                    3f * uiDensity, 3f * uiDensity
                ), 0f
            )
        }

        boundingBoxSnapLinePaint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            style = Paint.Style.STROKE
            color = ResourceUtils.getStyledColor(
                stateHandler,
                SnappingStyle.boundingBoxSnapLineColorAttr,
                null
            )
            strokeWidth = uiDensity
            strokeCap = Paint.Cap.ROUND
            pathEffect = DashPathEffect(
                floatArrayOf(
                    3f * uiDensity, 3f * uiDensity
                ), 0f
            )
        }
    }

    /**
     * Clears all snap flags, so no guides are drawn until a later From call sets them again.
     */
    fun reset() {
        isSnappedAtX = false
        isSnappedAtY = false
        isSnappedAtRotation = false
        appliedOffsetX = 0f
        appliedOffsetY = 0f
    }

    /**
     * Returns the sprite center X positions that snap, not edge positions. For an area 1000 wide
     * and 800 tall, padding 0.05 and a sprite 200 wide, left = 0 + 40 + 100 = 140, center = 500
     * and right = 1000 - 40 - 100 = 860. The returned array is the shared preallocated one, sorted
     * ascending.
     */
    fun getSnapPointsX(area: MultiRect, spriteRect: MultiRect): FloatArray {
        val snapPointsX = snapPointsXPreAllocation
        val objectWidth = spriteRect.width
        val minPadding = kotlin.math.min(area.width, area.height)
        var i = 0
        if (snapToLeft) {
            snapPointsX[i] = area.left + minPadding * snapPaddingInPercentageLeft + objectWidth / 2f
            i++
        }
        if (snapToHorizontalCenter) {
            snapPointsX[i] = area.centerX()
            i++
        }
        if (snapToRight) {
            snapPointsX[i] = area.left + area.width() - minPadding * snapPaddingInPercentageRight -
                    objectWidth / 2f
        }
        snapPointsX.sort()
        return snapPointsX
    }

    /**
     * Mirrors getSnapPointsX on the vertical axis. Padding again uses the smaller area side, so
     * the top and bottom insets equal the left and right insets when the percentages match.
     */
    fun getSnapPointsY(area: MultiRect, spriteRect: MultiRect): FloatArray {
        val snapPointsY = snapPointsYPreAllocation
        val objectHeight = spriteRect.height
        val minPadding = kotlin.math.min(area.width, area.height)
        var i = 0
        if (snapToTop) {
            snapPointsY[i] = area.top + minPadding * snapPaddingInPercentageTop + objectHeight / 2f
            i++
        }
        if (snapToVerticalCenter) {
            snapPointsY[i] = area.centerY()
            i++
        }
        if (snapToBottom) {
            snapPointsY[i] = area.top + area.height() - minPadding * snapPaddingInPercentageBottom -
                    objectHeight / 2f
        }
        snapPointsY.sort()
        return snapPointsY
    }

    /**
     * The rotation is wrapped by MathUtils.wrapTo360. The snap distance comes from
     * calcAngleSnapDistance with pointDistance and the pixel range, capped at 20 by butMax. When
     * snapping is disabled the input is returned and isSnappedAtRotation keeps its previous value.
     */
    fun mapRotationFromSnapSystem(rotation: Float, pointDistance: Float, keepState: Boolean): Float {
        return if (rotationSnapEnabled) {
            VectorUtils.mapFromSnapSystem(
                MathUtils.wrapTo360(rotation),
                sortedRotationSnappingPoints,
                VectorUtils.calcAngleSnapDistance(pointDistance, snapRangeInPixel).butMax(20f),
                false
            ).also {
                // The result must equal a snap point exactly, and passing keepState = false always
                // clears the flag.
                isSnappedAtRotation = keepState && sortedRotationSnappingPoints.asList().contains(it)
            }
        } else {
            rotation
        }
    }

    /**
     * The inverse of mapRotationFromSnapSystem with the same wrapping and capped distance. It
     * changes no snap flags.
     */
    fun mapRotationToSnapSystem(rotation: Float, pointDistance: Float): Float {
        return if (rotationSnapEnabled) {
            VectorUtils.mapToSnapSystem(
                MathUtils.wrapTo360(rotation),
                sortedRotationSnappingPoints,
                VectorUtils.calcAngleSnapDistance(pointDistance, snapRangeInPixel).butMax(20f),
                false
            )
        } else {
            rotation
        }
    }

    /**
     * Snap points are rebuilt from the current area and sprite size on every call, and
     * isSnappedAtX is copied from the output slot. When X snapping is disabled, x is returned and
     * the flag is left unchanged.
     */
    fun mapXFromSnapSystem(x: Float, area: MultiRect, spriteRect: MultiRect): Float {
        return if (positionXSnapEnabled) {
            VectorUtils.mapFromSnapSystem(
                x,
                getSnapPointsX(area, spriteRect),
                snapRangeInPixel,
                true,
                isSnappedResult
            ).also {
                isSnappedAtX = isSnappedResult[0]
            }
        } else {
            x
        }
    }

    /**
     * The inverse of mapXFromSnapSystem with the same points and range. It records no snap state.
     */
    fun mapXToSnapSystem(x: Float, area: MultiRect, spriteRect: MultiRect): Float {
        return if (positionXSnapEnabled) {
            VectorUtils.mapToSnapSystem(x, getSnapPointsX(area, spriteRect), snapRangeInPixel, true)
        } else {
            x
        }
    }

    fun mapYFromSnapSystem(y: Float, area: MultiRect, spriteRect: MultiRect): Float {
        return if (positionYSnapEnabled) {
            VectorUtils.mapFromSnapSystem(
                y,
                getSnapPointsY(area, spriteRect),
                snapRangeInPixel,
                true,
                isSnappedResult
            ).also {
                isSnappedAtY = isSnappedResult[0]
            }
        } else {
            y
        }
    }

    fun mapYToSnapSystem(y: Float, area: MultiRect, spriteRect: MultiRect): Float {
        return if (positionYSnapEnabled) {
            VectorUtils.mapToSnapSystem(y, getSnapPointsY(area, spriteRect), snapRangeInPixel, true)
        } else {
            y
        }
    }

    /**
     * Draws only what the last From calls flagged, with everything clipped to visibleArea between
     * the outer save and restore.
     */
    fun drawSnappingGuides(
        canvas: Canvas,
        spriteVector: TransformedVector,
        spriteRect: MultiRect,
        spriteRectBounds: MultiRect,
        visibleArea: MultiRect
    ) {
        canvas.save()
        canvas.clipRect(visibleArea)

        // Set when the sprite snaps with an edge, which also shows its bounding box.
        var hasContent = false

        if (isSnappedAtX) {
            val lineX: Float
            val middleX = visibleArea.centerX()
            val spriteX = spriteRectBounds.centerX()
            val isOversizedOnX = spriteRectBounds.height - visibleArea.height < 0

            when {
                // Within 1 px of the area center, the line goes through the sprite center.
                // Otherwise an edge is chosen. For example, if the bounds are shorter than
                // visibleArea and spriteX = 200 < middleX = 500, the left edge is used and
                // hasContent is set.
                abs(spriteX - middleX) <= 1f -> lineX = spriteRectBounds.centerX()
                spriteX < middleX == isOversizedOnX -> {
                    hasContent = true
                    lineX = spriteRectBounds.left
                }
                spriteX > middleX == isOversizedOnX -> {
                    hasContent = true
                    lineX = spriteRectBounds.right
                }
                else -> lineX = 0f
            }
            canvas.drawLine(lineX, visibleArea.top, lineX, visibleArea.bottom, posSnapLinePaint)
        }

        if (isSnappedAtY) {
            val lineY: Float
            val middleY = visibleArea.centerY()
            val spriteY = spriteRectBounds.centerY()
            val isOversizedOnY = spriteRectBounds.height - visibleArea.height < 0

            when {
                // Same choice as on X. For example, bounds taller than visibleArea with spriteY
                // above middleY pick the bottom edge.
                abs(spriteY - middleY) <= 1f -> lineY = spriteRectBounds.centerY()
                spriteY < middleY == isOversizedOnY -> {
                    hasContent = true
                    lineY = spriteRectBounds.top
                }
                spriteY > middleY == isOversizedOnY -> {
                    hasContent = true
                    lineY = spriteRectBounds.bottom
                }
                else -> lineY = 0f
            }
            canvas.drawLine(visibleArea.left, lineY, visibleArea.right, lineY, posSnapLinePaint)
        }

        // Draws the sprite rectangle rotated about its own center. The nested save/restore keeps
        // that rotation from affecting the rotation guide drawn next.
        if (hasContent) {
            canvas.save()
            canvas.rotate(
                spriteVector.destinationRotation,
                spriteRect.centerX(),
                spriteRect.centerY()
            )
            canvas.drawRect(
                spriteRect,
                boundingBoxSnapLinePaint
            )
            canvas.restore()
        }

        if (isSnappedAtRotation) {
            // Two points 10000 units on either side of the origin on the X axis are rotated and
            // moved to the sprite position. This gives a long line through the sprite at its
            // rotation, which the clip then trims.
            val mappingPoints = floatArrayOf(-10000f, 0f, 10000f, 0f)

            // The Transformation is taken from a pool and recycled right after mapping the points.
            Transformation.obtain().also {
                it.postRotate(spriteVector.destinationRotation)
                it.postTranslate(
                    spriteVector.destinationPositionX,
                    spriteVector.destinationPositionY
                )
                it.mapPoints(mappingPoints)
            }.recycle()

            canvas.drawLine(
                mappingPoints[0], mappingPoints[1],
                mappingPoints[2], mappingPoints[3], rotationSnapLinePaint
            )
        }

        // Pops the clip set at the start, leaving the canvas state as the caller passed it.
        canvas.restore()
    }
}
