package ly.img.android.pesdk.ui.layer

import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import androidx.core.graphics.ColorUtils
import ly.img.android.ApplicationContextProvider
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.utils.TransformedVector
import kotlin.math.abs

/**
 * This class is an abstract class for UI elements. Every UI element has a transformation.
 */
abstract class UIElement {

	val uiDensity = ApplicationContextProvider.getAppResources().displayMetrics.density

	/**
	 * Position of this element represented in local space
	 */
	open val pos: FloatArray = floatArrayOf(0.0f, 0.0f)

	/**
	 * Width of this element represented in local space
	 */
	open var width = 0f
		get() = field butMin minWidth
	var minWidth = 0f

	/**
	 * Height of this element represented in local space
	 */
	open var height = 0f
		get() = field butMin minHeight
	var minHeight = 0f

	/**
	 * Rotation of this element represented in local space
	 */
	open var rotation = 0f

	/**
	 * Transformation from element space to world space, rebuilt on every access.
	 */
	val transformation: Transformation = Transformation.permanent()
		get() {
			// The matrix is reset first because the field is a shared instance reused on every
			// access; without the reset each read would stack another translate and rotate onto
			// the last one.
			field.reset()
			// The pivot is moved onto the world position, and the rotation then turns about that
			// same point. With pivot (10, 5) at world (100, 50), element point (10, 5) lands on
			// (100, 50).
			field.postTranslate(worldX - worldPivotPoint[0], worldY - worldPivotPoint[1])
			field.postRotate(worldRotation, worldX, worldY)
			return field
		}

	val invertedTransformation: Transformation = Transformation.permanent()
		get() {
			// Derived from a fresh transformation on every read, so it follows position, size and
			// rotation changes with no cache to invalidate.
			transformation.invert(field)
			return field
		}

	/**
	 * Transformation from element space to local space, rebuilt on every access.
	 */
	val localTransformation: Transformation = Transformation.permanent()
		get() {
			field.reset()
			// Same layout as the world transformation, but it uses local position, local pivot and
			// local rotation and ignores worldTransformation.
			field.postTranslate(pos[0] - pivotPoint[0], pos[1] - pivotPoint[1])
			field.postRotate(rotation, pos[0], pos[1])
			return field
		}

	val invertedLocalTransformation: Transformation = Transformation.permanent()
		get() {
			localTransformation.invert(field)
			return field
		}

	var invertedWorldTransformation: Transformation? = null

	/**
	 * Transformation from local space to world space. Setting it also updates [invertedWorldTransformation].
	 */
	open var worldTransformation: Transformation? = null
		set(value) {
			field = value
			// The old inverse is recycled before being replaced, so any reference to the previous
			// invertedWorldTransformation must not be used after a new value is set.
			invertedWorldTransformation?.recycle()
			// A null world transformation also clears the inverse, and the size and rotation
			// mappings then pass values through unchanged.
			invertedWorldTransformation = value?.obtainInverted()
			flagDirtyWorld()
		}

	private var isWorldPosDirty = true

	open val worldPosBackingField: FloatArray = floatArrayOf(0.0f, 0.0f)

	/**
	 * X position of this element represented in local space
	 */
	open var x: Float
		get() = pos[0]
		set(value) {
			pos[0] = value
			flagDirtyWorld()
		}

	/**
	 * Y position of this element represented in local space
	 */
	open var y: Float
		get() = pos[1]
		set(value) {
			pos[1] = value
			flagDirtyWorld()
		}

	/**
	 * X position of this element represented in world space
	 */
	open val worldX: Float
		get() = worldPos[0]

	/**
	 * Y position of this element represented in world space
	 */
	open val worldY: Float
		get() = worldPos[1]

	/**
	 * Position of this element represented in world space
	 */
	open val worldPos: FloatArray
		get() {
			val worldPosBackingField = worldPosBackingField
			// The world position is recomputed lazily from pos only after a local position change
			// or a new world transformation marked it dirty.
			if (isWorldPosDirty) {
				isWorldPosDirty = false
				worldPosBackingField[0] = pos[0]
				worldPosBackingField[1] = pos[1]
				// With no world transformation, world position equals local position.
				worldTransformation?.mapPoints(worldPosBackingField)
			}

			return worldPosBackingField
		}

	/**
	 * Width of this element represented in world space
	 */
	open var worldWidth: Float
		get() = mapSizeFromLocalToWorld(width) butMin minWorldWidth
		set(value) {
			width = mapSizeFromWorldToLocal(value)
		}
	var minWorldWidth = 0f

	/**
	 * Height of this element represented in world space
	 */
	open var worldHeight: Float
		get() = mapSizeFromLocalToWorld(height) butMin minWorldHeight
		set(value) {
			height = mapSizeFromWorldToLocal(value)
		}
	var minWorldHeight = 0f

	/**
	 * Rotation of this element represented in world space
	 */
	open var worldRotation: Float
		get() = mapRotationFromLocalToWorld(rotation)
		set(value) {
			rotation = mapRotationFromWorldToLocal(value)
		}

	/**
	 * Pivot of this element relative to its size.
	 *
	 * @see pivotPoint
	 */
	val relativePivot: FloatArray = floatArrayOf(0f, 0f)

	/**
	 * This point marks the center of this element represented in local space. All transformations are taking this
	 * point as of reference.
	 */
	val pivotPoint: FloatArray = floatArrayOf(0.0f, 0.0f)
		get() {
			field[0] = width * relativePivot[0]
			field[1] = height * relativePivot[1]
			return field
		}

	/**
	 * This point marks the center of this element represented in world space. All transformations are taking this
	 * point as of reference.
	 */
	val worldPivotPoint = FloatArray(2)
		get() {
			field[0] = worldWidth * relativePivot[0]
			field[1] = worldHeight * relativePivot[1]
			return field
		}

	/**
	 * The paint object used to draw this element.
	 */
	val paint: Paint = Paint().apply {
		isAntiAlias = true
		isFilterBitmap = true
	}

	/**
	 * The paint color of this element at creation time
	 */
	open val mainColor: Int = paint.color

	var visible = true

	/**
	 * True only if contrast drawing is requested and the main color is too close in lightness to the reference color.
	 */
	open var drawWithContrast = false
		get() {
			// A main color of 0 never gets the contrast filter, even when contrast drawing was
			// requested.
			if (field && mainColor != 0) {
				val elementColorLabLightness = labLightness(mainColor)
				val labLightness = labLightness(contrastReferanceColor)
				val diff = abs(elementColorLabLightness - labLightness)
				// Lightness differences under 0.3 count as too similar, so the element is drawn
				// inverted to stand out against the reference color.
				if (diff < 0.3) {
					return true
				}
			}
			return false
		}

	var contrastReferanceColor: Int = 0

	fun draw(canvas: Canvas) {
		if (visible) {
			canvas.save()
			canvas.concat(transformation)
			// The filter is set on every draw so that a contrast state from an earlier frame never
			// lingers on the shared paint.
			paint.colorFilter = if (drawWithContrast) invertFilter else null
			onDraw(canvas)
			canvas.restore()
		}
	}

	/**
	 * This is the draw method that a [UIElement] inherited class implements.
	 * After rendering the canvas will be restored
	 *
	 * @param canvas the [Canvas] to draw on
	 */
	abstract fun onDraw(canvas: Canvas)

	/**
	 * Set the local position to the given point.
	 */
	open fun setPos(x: Float, y: Float) {
		this.x = x
		this.y = y
	}

	/**
	 * Set the local position to the given point.
	 */
	open fun setPos(pos: FloatArray) {
		setPos(pos[0], pos[1])
	}

	/**
	 * Set the world position to the given point.
	 */
	fun setWorldPos(x: Float, y: Float) {
		// Writes go straight into the cached world position array, and the local position is then
		// derived from them through the inverse transformation.
		worldPos[0] = x
		worldPos[1] = y
		invertedWorldTransformation?.apply {
			pos[0] = worldPos[0]
			pos[1] = worldPos[1]
			mapPoints(pos)
			// The cache is marked clean because it already holds the requested world position.
			// Without an inverse, only the cache changes and pos stays as it was.
			isWorldPosDirty = false
		}
	}

	/**
	 * Set the world position to the given point.
	 */
	fun setWorldPos(pos: FloatArray) {
		setWorldPos(pos[0], pos[1])
	}

	/**
	 * Set the width and height of this element in local space.
	 * The value may be cut to the local minimum.
	 */
	open fun setSize(width: Float, height: Float) {
		this.width = width
		this.height = height
	}

	open fun onDirtyWorld() {}

	private fun flagDirtyWorld() {
		isWorldPosDirty = true
		onDirtyWorld()
	}

	open fun resetContrast() {
		drawWithContrast = false
	}

	open fun makeContrastTo(contrastReferanceColor: Int) {
		drawWithContrast = true
		this.contrastReferanceColor = contrastReferanceColor
	}

	/** The L value of the CIE LAB color of [color], from 0 (black) to 1 (white). */
	private fun labLightness(color: Int): Double =
			DoubleArray(3).also { ColorUtils.colorToLAB(color, it) }[0] / 100.0

	fun mapSizeFromLocalToWorld(valueInLocal: Float) = worldTransformation?.mapRadius(valueInLocal) ?: valueInLocal

	fun mapSizeFromWorldToLocal(valueInWorld: Float) = invertedWorldTransformation?.mapRadius(valueInWorld) ?: valueInWorld

	fun mapRotationFromLocalToWorld(valueInLocal: Float) = worldTransformation?.mapRotation(valueInLocal) ?: valueInLocal

	fun mapRotationFromWorldToLocal(valueInWorld: Float) = invertedWorldTransformation?.mapRotation(valueInWorld)
			?: valueInWorld

	/**
	 * This method will create a [MultiRect] filled with the elements bounds in local space
	 *
	 * @return the bounds.
	 */
	open fun obtainLocalBounds(): MultiRect {
		// The rectangle uses world width and height but is mapped with the local transformation.
		val rect = MultiRect.obtain(0f, 0f, worldWidth, worldHeight)
		localTransformation.mapRect(rect)
		return rect
	}

	fun obtainLocalToWorldTransformedVector() = TransformedVector.obtain()
			.also {
				it.updateTransformation(transformation, 1, 1)
			}

	companion object {
		@JvmField
		protected val invertFilter = ColorMatrixColorFilter(ColorMatrix(floatArrayOf(
				-1f, 0f, 0f, 0f, 255f,
				0f, -1f, 0f, 0f, 255f,
				0f, 0f, -1f, 0f, 255f,
				0f, 0f, 0f, 1f, 0f
		)))
	}
}
