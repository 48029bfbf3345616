// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.model.chunk

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * A float rectangle ([RectF]) from a pool: [obtain] takes one, [recycle] gives it back. Rects made
 * with [permanent] never go back to the pool.
 */
class MultiRect private constructor(private val isPermanent: Boolean) : RectF(), Recyclable {
    private var nextRecyclable: Recyclable? = null
    override fun getAlsoRecyclable(): Recyclable? = nextRecyclable
    override fun replaceAlsoRecyclable(recyclable: Recyclable?) {
        nextRecyclable = recyclable
    }

    /** Minimum size kept by [setSize]-style changes; 0 means none. */
    var minimumWidth: Float = 0f
    var minimumHeight: Float = 0f

    val width: Float get() = right - left
    val height: Float get() = bottom - top
    val centerX: Float get() = (left + right) / 2f
    val centerY: Float get() = (top + bottom) / 2f

    /** Width divided by height. */
    val aspect: Double get() = width.toDouble() / height.toDouble()

    val isZero: Boolean get() = left == 0f && top == 0f && right == 0f && bottom == 0f

    override fun recycle() {
        recycleChain()
        if (isPermanent) return
        minimumWidth = 0f
        minimumHeight = 0f
        synchronized(pool) { if (pool.size < MAX_POOL && pool.none { it === this }) pool.add(this) }
    }

    /**
     * Writes the corners into [edges] in the order top left, bottom left, top right, bottom right
     * (x, y pairs) and returns it.
     */
    fun getEdges(edges: FloatArray): FloatArray {
        edges[0] = left; edges[1] = top
        edges[2] = left; edges[3] = bottom
        edges[4] = right; edges[5] = top
        edges[6] = right; edges[7] = bottom
        return edges
    }

    fun set(left: Double, top: Double, right: Double, bottom: Double): MultiRect {
        set(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
        return this
    }

    fun set(left: Int, top: Int, right: Int, bottom: Int): MultiRect {
        set(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
        return this
    }

    fun setLeft(value: Float) { left = value }
    fun setTop(value: Float) { top = value }
    fun setRight(value: Float) { right = value }
    fun setBottom(value: Float) { bottom = value }

    /** Keeps the left-top corner and sets the size. */
    fun setSize(width: Float, height: Float): MultiRect {
        right = left + max(width, minimumWidth)
        bottom = top + max(height, minimumHeight)
        return this
    }

    fun setWidth(width: Float) { right = left + width }
    fun setHeight(height: Float) { bottom = top + height }

    /** Moves the rect so that its center is at [x], [y]. */
    fun setCenter(x: Float, y: Float): MultiRect {
        offset(x - centerX, y - centerY)
        return this
    }

    /** Scales the size around the left-top corner. */
    fun scaleSize(scale: Float): MultiRect {
        right = left + width * scale
        bottom = top + height * scale
        return this
    }

    fun scale(scaleX: Float, scaleY: Float): MultiRect {
        left *= scaleX; top *= scaleY; right *= scaleX; bottom *= scaleY
        return this
    }

    /** Scales the size around the center. */
    fun scaleCentered(scale: Float): MultiRect {
        val cx = centerX
        val cy = centerY
        val halfW = width * scale / 2f
        val halfH = height * scale / 2f
        set(cx - halfW, cy - halfH, cx + halfW, cy + halfH)
        return this
    }

    /** Grows the rect by [margin] on every side. */
    fun addMargin(margin: Float): MultiRect {
        left -= margin; top -= margin; right += margin; bottom += margin
        return this
    }

    fun addMargin(horizontal: Float, vertical: Float): MultiRect {
        left -= horizontal; top -= vertical; right += horizontal; bottom += vertical
        return this
    }

    /** Grows the rect by a margin of its own on each side. */
    fun addMargin(left: Float, top: Float, right: Float, bottom: Float): MultiRect {
        this.left -= left; this.top -= top; this.right += right; this.bottom += bottom
        return this
    }

    /** Swaps top and bottom. */
    fun flipVertical(): MultiRect {
        val t = top; top = bottom; bottom = t
        return this
    }

    /** Swaps left and right. */
    fun flipHorizontal(): MultiRect {
        val l = left; left = right; right = l
        return this
    }

    /** Maps the rect with [matrix] (the bounds of the mapped corners). */
    fun mapRectWith(matrix: Matrix): MultiRect {
        matrix.mapRect(this)
        return this
    }

    /** Maps the rect with the inverse of [matrix]. */
    fun mapRectWithInverse(matrix: Matrix): MultiRect {
        val inverse = Transformation.obtain()
        matrix.invert(inverse)
        inverse.mapRect(this)
        inverse.recycle()
        return this
    }

    /** Clamps the rect into [limit]: first it is made to fit, then moved inside. */
    /** Moves every edge outward to the next whole pixel, in place. */
    fun roundOut(): MultiRect {
        set(floor(left), floor(top), ceil(right), ceil(bottom))
        return this
    }

    fun limitTo(limit: RectF): MultiRect {
        if (width > limit.width()) setWidth(limit.width())
        if (height > limit.height()) setHeight(limit.height())
        if (left < limit.left) offset(limit.left - left, 0f)
        if (right > limit.right) offset(limit.right - right, 0f)
        if (top < limit.top) offset(0f, limit.top - top)
        if (bottom > limit.bottom) offset(0f, limit.bottom - bottom)
        return this
    }

    /** The corners as x,y pairs: left-top, right-top, right-bottom, left-bottom. */
    fun getCornerPoints(): FloatArray = floatArrayOf(left, top, right, top, right, bottom, left, bottom)

    /** An obtained Rect with the edges rounded to the nearest integer. */
    fun obtainRounded(): Rect = RectRecycler.obtain(left.roundToInt(), top.roundToInt(), right.roundToInt(), bottom.roundToInt())

    /** An obtained Rect that contains this rect (edges rounded outwards). */
    fun obtainRoundOut(): Rect = RectRecycler.obtain(floor(left).toInt(), floor(top).toInt(), ceil(right).toInt(), ceil(bottom).toInt())

    override fun toString(): String = "MultiRect($left, $top, $right, $bottom)"

    companion object {
        private const val MAX_POOL = 1000
        private val pool = ArrayList<MultiRect>()

        @JvmStatic
        fun obtain(): MultiRect = (synchronized(pool) { pool.removeLastOrNull() } ?: MultiRect(false)).also { it.setEmpty() }

        @JvmStatic
        fun obtainEmpty(): MultiRect = obtain()

        @JvmStatic
        fun obtain(left: Float, top: Float, right: Float, bottom: Float): MultiRect = obtain().also { it.set(left, top, right, bottom) }

        @JvmStatic
        fun obtain(left: Int, top: Int, right: Int, bottom: Int): MultiRect = obtain().also { it.set(left, top, right, bottom) }

        @JvmStatic
        fun obtain(left: Double, top: Double, right: Double, bottom: Double): MultiRect = obtain().also { it.set(left, top, right, bottom) }

        @JvmStatic
        fun obtain(source: RectF): MultiRect = obtain().also { it.set(source) }

        @JvmStatic
        fun obtain(source: Rect): MultiRect = obtain().also { it.set(source) }

        /** Obtains a rect and hooks it into [mark], as its newest member. */
        @JvmStatic
        fun obtainIn(mark: RecyclerMark): MultiRect = mark.add(obtain())

        @JvmStatic
        fun obtainIn(mark: RecyclerMark, source: RectF): MultiRect = mark.add(obtain(source))

        @JvmStatic
        fun obtainIn(mark: RecyclerMark, source: Rect): MultiRect = mark.add(obtain(source))

        @JvmStatic
        fun obtainIn(mark: RecyclerMark, left: Float, top: Float, right: Float, bottom: Float): MultiRect =
            mark.add(obtain(left, top, right, bottom))

        @JvmStatic
        fun obtainIn(mark: RecyclerMark, left: Int, top: Int, right: Int, bottom: Int): MultiRect =
            mark.add(obtain(left, top, right, bottom))

        /** A rect outside the pool, for fields that live as long as their owner. */
        @JvmStatic
        fun permanent(): MultiRect = MultiRect(true)

        @JvmStatic
        fun permanent(left: Float, top: Float, right: Float, bottom: Float): MultiRect =
            MultiRect(true).also { it.set(left, top, right, bottom) }

        @JvmStatic
        fun permanent(source: RectF): MultiRect = MultiRect(true).also { it.set(source) }

        /**
         * The largest rect with the aspect of [width] x [height] that fits centered into an area of
         * [areaWidth] x [areaHeight] at 0,0.
         */
        @JvmStatic
        fun generateCenteredRect(width: Double, height: Double, areaWidth: Double, areaHeight: Double): MultiRect =
            generateCenteredRect(obtain(), width, height, areaWidth, areaHeight)

        @JvmStatic
        fun generateCenteredRect(width: Float, height: Float, areaWidth: Float, areaHeight: Float): MultiRect =
            generateCenteredRect(obtain(), width.toDouble(), height.toDouble(), areaWidth.toDouble(), areaHeight.toDouble())

        @JvmStatic
        fun generateCenteredRect(width: Int, height: Int, areaWidth: Int, areaHeight: Int): MultiRect =
            generateCenteredRect(obtain(), width.toDouble(), height.toDouble(), areaWidth.toDouble(), areaHeight.toDouble())

        /** Like the other variant, but fills [rect] instead of obtaining one. */
        @JvmStatic
        fun generateCenteredRect(rect: MultiRect, width: Double, height: Double, areaWidth: Double, areaHeight: Double): MultiRect {
            val scale = if (width <= 0.0 || height <= 0.0) 0.0 else min(areaWidth / width, areaHeight / height)
            val w = width * scale
            val h = height * scale
            val l = (areaWidth - w) / 2.0
            val t = (areaHeight - h) / 2.0
            rect.set(l, t, l + w, t + h)
            return rect
        }
    }
}
