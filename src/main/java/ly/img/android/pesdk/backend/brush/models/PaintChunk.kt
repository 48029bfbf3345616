// Stands for the photo editor SDK's piece of the same name (used by Painting,
// PaintChunkDrawer, BrushToolPreviewView and IMGLYFileWriter).
package ly.img.android.pesdk.backend.brush.models

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.utils.FloatPointList

/**
 * One stroke of a painting: the key points the finger passed (relative to the image) and the
 * [brush] it was painted with. Once finished ([finishChunk]) it takes no more points.
 */
class PaintChunk(val brush: Brush) : Parcelable {

    /** The key points of the stroke. */
    val points = FloatPointList()

    @Volatile
    private var finished = false

    constructor(parcel: Parcel) : this(
        parcel.readParcelable<Brush>(Brush::class.java.classLoader) ?: throw IllegalArgumentException("PaintChunk without brush")
    ) {
        parcel.createFloatArray()?.let { values ->
            for (index in 0 until values.size / 2) {
                points.addPoint(values[index * 2], values[index * 2 + 1])
            }
        }
        finished = parcel.readByte().toInt() != 0
    }

    fun isFinished(): Boolean = finished

    /** True if the stroke takes no more points: it is finished or holds the most points a stroke may have. */
    fun isFinishedOrShouldBeFinished(): Boolean = finished || points.pointCount() >= MAX_POINT_COUNT

    /** Ends the stroke. */
    fun finishChunk() {
        finished = true
    }

    /** Adds a key point, unless the stroke takes no more points. */
    @Synchronized
    fun addKeyPoint(x: Float, y: Float) {
        if (isFinishedOrShouldBeFinished()) return
        points.addPoint(x, y)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(brush, flags)
        dest.writeFloatArray(points.createArray())
        dest.writeByte(if (finished) 1 else 0)
    }

    companion object {
        /** The most key points one stroke holds. */
        const val MAX_POINT_COUNT = 100_000

        @JvmField
        val CREATOR: Parcelable.Creator<PaintChunk> = object : Parcelable.Creator<PaintChunk> {
            override fun createFromParcel(source: Parcel): PaintChunk = PaintChunk(source)
            override fun newArray(size: Int): Array<PaintChunk?> = arrayOfNulls(size)
        }
    }
}
