package ly.img.android.pesdk.ui.layer

import android.graphics.Canvas
import ly.img.android.pesdk.utils.TransformedVector
import kotlin.math.min

/**
 * Represents a group created by any kind of [UIElement]s
 */
abstract class UIGroupElement : TouchableUIElement() {

	/**
	 * This contains all elements of this group
	 */
	val elements = ArrayList<TouchableUIElement>()

	init {
		// Groups pivot around their center, unlike the default top-left pivot of (0, 0).
		relativePivot[0] = 0.5f
		relativePivot[1] = 0.5f
	}

	override fun getTouchDistance(vectorPos: TransformedVector): Float {
		getTouchDistanceInPixel(vectorPos)
		elements.forEach {
			// Returns inside the loop, so only the first element's distance is returned. An empty
			// group gives Float.MAX_VALUE.
			return min(Float.MAX_VALUE, it.getTouchDistanceInPixel(vectorPos))
		}
		return Float.MAX_VALUE
	}

	/**
	 * Returns the element closest to the given screen position, if the touch is inside its tolerance.
	 *
	 * @param screenPosX the x position to check
	 * @param screenPosY the y position to check
	 * @return the touched element or null.
	 */
	fun getTouchedElement(screenPosX: Float, screenPosY: Float): TouchableUIElement? {
		val vector = obtainLocalToWorldTransformedVector()
		vector.setDestinationPosition(screenPosX, screenPosY)

		val touchedElement = getTouchedElement(vectorPos = vector)
		// The vector is recycled after the lookup, so it must not be kept by the touched element.
		vector.recycle()
		return touchedElement
	}

	/**
	 * It loops through the elements of this GroupElement, and checks if any of the group's elements
	 * can respond to a touch at the given vectorPos.
	 * @param vectorPos The center of the touch.
	 * @return true if there is an element to this touch
	 */
	override fun isTouchInsideTolerance(vectorPos: TransformedVector): Boolean {
		return elements.any { it.canRespondToTouchAt(vectorPos) }
	}

	override fun makeContrastTo(contrastReferanceColor: Int) {
		super.makeContrastTo(contrastReferanceColor)
		elements.forEach {
			it.makeContrastTo(contrastReferanceColor)
		}
	}

	abstract fun onSize(width: Float, height: Float)

	override fun onDirtyWorld() {
		super.onDirtyWorld()
		// Any change to the world state re-lays out the children with the new world size.
		onSize(worldWidth, worldHeight)
	}

	override fun onDraw(canvas: Canvas) {
		elements.forEach { it.draw(canvas) }
	}

	override fun resetContrast() {
		super.resetContrast()
		elements.forEach { it.resetContrast() }
	}

	override fun setSize(width: Float, height: Float) {
		super.setSize(width, height)
		// The local size is set first, so onSize receives the world size derived from the new
		// values.
		onSize(worldWidth, worldHeight)
	}

	fun <A, B : MutableCollection<A>> A.alsoAddTo(b: B): A {
		b.add(this)
		return this
	}

	fun <A : Collection<C>, B : MutableCollection<C>, C> A.alsoAddTo(b: B): A {
		b.addAll(this)
		return this
	}

	fun <A : Map<*, C>, B : MutableCollection<C>, C> A.alsoAddTo(b: B): A {
		b.addAll(this.values)
		return this
	}

	/**
	 * Finds the element of this group with the smallest touch distance to the given position.
	 *
	 * @return the closest element if the touch is inside its tolerance, otherwise null
	 */
	fun getTouchedElement(vectorPos: TransformedVector): TouchableUIElement? {
		// The nearest element is chosen first and only then tested against its tolerance, so a
		// nearer element outside its tolerance hides a farther one inside it.
		val touched = elements.minByOrNull { it.getTouchDistanceInPixel(vectorPos) }

		// check if there is an fitting element
		if (touched != null && touched.isTouchInsideTolerance(vectorPos)) {
			return touched
		}

		return null
	}

	fun getTouchedElement(screenPos: FloatArray): TouchableUIElement? {
		return getTouchedElement(
				screenPosX = screenPos[0],
				screenPosY = screenPos[1]
		)
	}

	companion object {
		private var UNIQ_ID = 0

		@JvmStatic
		fun generateID(): Int {
			// The counter is shared by all groups and is not synchronized, and IDs start at 0.
			return UNIQ_ID++
		}
	}
}
