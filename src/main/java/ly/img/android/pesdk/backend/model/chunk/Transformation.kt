// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.model.chunk

import android.graphics.Matrix
import android.graphics.RectF

/** A [Matrix] from a pool: [obtain] takes one, [recycle] gives it back; [permanent] ones stay out of the pool. */
class Transformation private constructor(private val isPermanent: Boolean) : Matrix(), Recyclable {
    /** Sets the matrix that maps the four corners [source] (x, y pairs) onto [destination]. */
    fun setToCordsMapping(source: FloatArray, destination: FloatArray): Boolean =
        setPolyToPoly(source, 0, destination, 0, 4)

    private var nextRecyclable: Recyclable? = null
    override fun getAlsoRecyclable(): Recyclable? = nextRecyclable
    override fun replaceAlsoRecyclable(recyclable: Recyclable?) {
        nextRecyclable = recyclable
    }

    override fun recycle() {
        recycleChain()
        if (isPermanent) return
        synchronized(pool) { if (pool.size < MAX_POOL && pool.none { it === this }) pool.add(this) }
    }

    /** The nine matrix values. */
    val array: FloatArray
        get() = FloatArray(9).also { getValues(it) }

    /** An obtained inverse of this transformation. */
    fun obtainInverted(): Transformation = obtain().also { invert(it) }

    /** An obtained inverse of this transformation, hooked into [mark]. */
    fun obtainInvertedIn(mark: RecyclerMark): Transformation = mark.add(obtainInverted())

    /** Maps [x], [y] and returns the point as a new array. */
    fun mapPoint(x: Float, y: Float): FloatArray = floatArrayOf(x, y).also { mapPoints(it) }

    /** Maps a copy of [rect] into an obtained [MultiRect]. */
    fun obtainMappedRect(rect: RectF): MultiRect = MultiRect.obtain(rect).also { mapRect(it) }

    /** The scale along x of this transformation (length of a mapped unit vector). */
    val scaleX: Float
        get() {
            val v = FloatArray(9).also { getValues(it) }
            return Math.hypot(v[MSCALE_X].toDouble(), v[MSKEW_Y].toDouble()).toFloat()
        }

    /** The rotation of this transformation in degrees. */
    val rotation: Float
        get() {
            val v = FloatArray(9).also { getValues(it) }
            return Math.toDegrees(Math.atan2(v[MSKEW_Y].toDouble(), v[MSCALE_X].toDouble())).toFloat()
        }

    /** The rotation (degrees) an object rotated by [rotation] has after this transformation. */
    fun mapRotation(rotation: Float): Float {
        val v = FloatArray(9).also { getValues(it) }
        val mirrored = v[MSCALE_X] * v[MSCALE_Y] - v[MSKEW_X] * v[MSKEW_Y] < 0
        return if (mirrored) this.rotation - rotation else this.rotation + rotation
    }

    companion object {
        private const val MAX_POOL = 1000
        private val pool = ArrayList<Transformation>()

        @JvmStatic
        fun obtain(): Transformation = (synchronized(pool) { pool.removeLastOrNull() } ?: Transformation(false)).also { it.reset() }

        @JvmStatic
        fun obtain(source: Matrix): Transformation = obtain().also { it.set(source) }

        @JvmStatic
        fun obtainIn(mark: RecyclerMark): Transformation = mark.add(obtain())

        @JvmStatic
        fun permanent(): Transformation = Transformation(true)

        @JvmStatic
        fun permanent(source: Matrix): Transformation = Transformation(true).also { it.set(source) }
    }
}
