// Stands for the photo editor SDK's piece of the same name (used by PaintChunkDrawer,
// PaintChunk and IMGLYFileWriter).
package ly.img.android.pesdk.utils

import android.graphics.Matrix

/** A growable list of x, y points, stored as one flat float array. */
class FloatPointList @JvmOverloads constructor(initial: FloatArray = FloatArray(0)) {

    private var values: FloatArray = initial.copyOf(maxOf(initial.size, 16))
    private var floatCount: Int = initial.size - initial.size % 2

    /** The number of floats (two per point). */
    fun size(): Int = floatCount

    /** The number of points. */
    fun pointCount(): Int = floatCount / 2

    fun clear() {
        floatCount = 0
    }

    fun addPoint(x: Float, y: Float) {
        if (floatCount + 2 > values.size) {
            values = values.copyOf(maxOf(values.size * 2, floatCount + 2))
        }
        values[floatCount++] = x
        values[floatCount++] = y
    }

    /** Adds the point held in the first two values of [point]. */
    fun addPoint(point: FloatArray) = addPoint(point[0], point[1])

    /** Point [index] written into [out] (x, y), which is returned. */
    fun getPoint(index: Int, out: FloatArray): FloatArray {
        out[0] = values[index * 2]
        out[1] = values[index * 2 + 1]
        return out
    }

    /** Point [index] as a new array (x, y). */
    fun getPoint(index: Int): FloatArray = getPoint(index, FloatArray(2))

    /** Maps all points with [matrix] in place and returns this list. */
    fun mapPoints(matrix: Matrix): FloatPointList {
        if (floatCount > 0) matrix.mapPoints(values, 0, values, 0, floatCount / 2)
        return this
    }

    /** The points as a new flat array of exactly [size] floats. */
    fun createArray(): FloatArray = values.copyOf(floatCount)
}
