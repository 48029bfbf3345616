// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.utils

import android.graphics.Matrix
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt
import ly.img.android.pesdk.backend.model.chunk.Recyclable

/**
 * A placed object (center, size and rotation) seen in two spaces: the source space (pixels of
 * the image) and the destination space (for example the screen), related by the transformation
 * set with [updateTransformation]. The values are kept in source space; destination values are
 * mapped on read and mapped back on write. Relative source values are fractions of the image
 * size; relative sizes are fractions of the shorter image side. A size given as one radius sets
 * width and height alike.
 */
class TransformedVector : Recyclable {

    private var nextRecyclable: Recyclable? = null

    override fun getAlsoRecyclable(): Recyclable? = nextRecyclable

    override fun replaceAlsoRecyclable(recyclable: Recyclable?) {
        nextRecyclable = recyclable
    }

    private val transformation = Matrix()
    private val inverse = Matrix()
    private val point = FloatArray(2)
    private var imageWidth = 1
    private var imageHeight = 1

    var sourcePositionX = 0f
        private set
    var sourcePositionY = 0f
        private set
    var sourceWidth = 0f
        private set
    var sourceHeight = 0f
        private set
    var sourceRotation = 0f
        private set

    /** The size of the object in source space, as one radius. */
    var sourceRadius: Float
        get() = sourceWidth
        set(value) {
            sourceWidth = value
            sourceHeight = value
        }

    /** Sets the transformation from source to destination space and the image size. */
    fun updateTransformation(matrix: Matrix?, imageWidth: Int, imageHeight: Int) {
        if (matrix == null) transformation.reset() else transformation.set(matrix)
        transformation.invert(inverse)
        this.imageWidth = max(1, imageWidth)
        this.imageHeight = max(1, imageHeight)
    }

    private val shortSide: Int
        get() = min(imageWidth, imageHeight)

    private val values = FloatArray(9)

    /** How much the transformation scales a length. */
    private val scale: Float
        get() {
            transformation.getValues(values)
            return sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y])
        }

    /** The rotation of the transformation in degrees. */
    private val angle: Float
        get() {
            transformation.getValues(values)
            return Math.toDegrees(atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]).toDouble()).toFloat()
        }

    /** True when the transformation mirrors. */
    private val isMirrored: Boolean
        get() {
            transformation.getValues(values)
            return values[Matrix.MSCALE_X] * values[Matrix.MSCALE_Y] - values[Matrix.MSKEW_X] * values[Matrix.MSKEW_Y] < 0
        }

    fun setSource(x: Float, y: Float, width: Float, height: Float, rotation: Float) {
        sourcePositionX = x
        sourcePositionY = y
        sourceWidth = width
        sourceHeight = height
        sourceRotation = rotation
    }

    fun setRelativeSource(x: Double, y: Double, width: Double, height: Double, rotation: Float) {
        setSource(
            (x * imageWidth).toFloat(), (y * imageHeight).toFloat(),
            (width * shortSide).toFloat(), (height * shortSide).toFloat(), rotation
        )
    }

    fun setRelativeSource(x: Double, y: Double, radius: Double, rotation: Float) {
        setRelativeSource(x, y, radius, radius, rotation)
    }

    val relativeSourcePositionX: Double
        get() = sourcePositionX.toDouble() / imageWidth

    val relativeSourcePositionY: Double
        get() = sourcePositionY.toDouble() / imageHeight

    val relativeSourceWidthShortSide: Double
        get() = sourceWidth.toDouble() / shortSide

    val relativeSourceHeightShortSide: Double
        get() = sourceHeight.toDouble() / shortSide

    var relativeSourceRadiusShortSide: Double
        get() = sourceRadius.toDouble() / shortSide
        set(value) {
            sourceWidth = (value * shortSide).toFloat()
            sourceHeight = sourceWidth
        }

    private fun mapToDestination(x: Float, y: Float): FloatArray {
        point[0] = x
        point[1] = y
        transformation.mapPoints(point)
        return point
    }

    private fun mapToSource(x: Float, y: Float): FloatArray {
        point[0] = x
        point[1] = y
        inverse.mapPoints(point)
        return point
    }

    val destinationPositionX: Float
        get() = mapToDestination(sourcePositionX, sourcePositionY)[0]

    val destinationPositionY: Float
        get() = mapToDestination(sourcePositionX, sourcePositionY)[1]

    var destinationWidth: Float
        get() = sourceWidth * scale
        set(value) {
            sourceWidth = value / scale
        }

    var destinationHeight: Float
        get() = sourceHeight * scale
        set(value) {
            sourceHeight = value / scale
        }

    var destinationRadius: Float
        get() = sourceRadius * scale
        set(value) {
            sourceWidth = value / scale
            sourceHeight = sourceWidth
        }

    var destinationRotation: Float
        get() = if (isMirrored) angle - sourceRotation else angle + sourceRotation
        set(value) {
            sourceRotation = toSourceRotation(value)
        }

    private fun toSourceRotation(destinationRotation: Float): Float =
        if (isMirrored) angle - destinationRotation else destinationRotation - angle

    fun setDestinationPosition(x: Float, y: Float) {
        val source = mapToSource(x, y)
        sourcePositionX = source[0]
        sourcePositionY = source[1]
    }

    /** Moves the object by [dx], [dy] in destination space. */
    fun setDestinationPositionOffset(dx: Float, dy: Float) {
        setDestinationPosition(destinationPositionX + dx, destinationPositionY + dy)
    }

    fun setDestination(x: Float, y: Float, width: Float, height: Float, rotation: Float) {
        val s = scale
        sourceRotation = toSourceRotation(rotation)
        sourceWidth = width / s
        sourceHeight = height / s
        setDestinationPosition(x, y)
    }

    fun setDestination(x: Float, y: Float, radius: Float = destinationRadius, rotation: Float = destinationRotation) {
        setDestination(x, y, radius, radius, rotation)
    }

    override fun recycle() {
        recycleChain()
        transformation.reset()
        inverse.reset()
        imageWidth = 1
        imageHeight = 1
        setSource(0f, 0f, 0f, 0f, 0f)
        synchronized(pool) { if (pool.size < MAX_POOL && pool.none { it === this }) pool.add(this) }
    }

    companion object {
        private const val MAX_POOL = 100
        private val pool = ArrayList<TransformedVector>()

        @JvmStatic
        fun obtain(): TransformedVector = synchronized(pool) { pool.removeLastOrNull() } ?: TransformedVector()
    }
}
