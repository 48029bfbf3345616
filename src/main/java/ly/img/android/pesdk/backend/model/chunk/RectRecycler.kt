// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.model.chunk

import android.graphics.Rect
import android.graphics.RectF
import kotlin.math.roundToInt

/** A pool of [Rect] objects for drawing code that would else allocate on every frame. */
object RectRecycler {
    private const val MAX_POOL = 1000
    private val pool = ArrayList<Rect>()

    @JvmStatic
    fun obtain(): Rect = synchronized(pool) { pool.removeLastOrNull() }?.also { it.setEmpty() } ?: Rect()

    @JvmStatic
    fun obtain(left: Int, top: Int, right: Int, bottom: Int): Rect = obtain().also { it.set(left, top, right, bottom) }

    @JvmStatic
    fun obtain(source: Rect): Rect = obtain().also { it.set(source) }

    @JvmStatic
    fun obtain(source: RectF): Rect = obtain().also {
        it.set(source.left.roundToInt(), source.top.roundToInt(), source.right.roundToInt(), source.bottom.roundToInt())
    }

    @JvmStatic
    fun recycle(rect: Rect?) {
        if (rect == null) return
        synchronized(pool) { if (pool.size < MAX_POOL && pool.none { it === rect }) pool.add(rect) }
    }
}
