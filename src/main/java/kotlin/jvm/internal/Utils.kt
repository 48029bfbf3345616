/*
 * Gathers standalone helpers: distance and dp conversion, a 4x4 matrix inverse, rect and category
 * conversions, and an integer max-heap over Heap. siftUp keeps parents no smaller than their
 * children, which pollTop relies on when it reads the maximum at index 0. The Utils class combines
 * one barcode encoding step with a map constructor, a component factory and empty event callbacks.
 */
package kotlin.jvm.internal

import android.graphics.Rect
import android.graphics.RectF
import android.util.TypedValue
import barcode.Encoder
import barcode.EncoderState
import barcodeutil.EncoderUtils
import list.identified.IdentifiedItem
import categorylist.ListItem
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.gson.internal.ObjectConstructor
import base.BaseActivity
import components.ComponentContainer
import components.ComponentFactory
import app.event3.EntityEventListener
import heap.Heap
import java.util.TreeMap
import kr.zalnobex.me.idus.api.model.category.home.DetailCategory
import kr.zalnobex.me.idus.common.widget.rating.RatingView
import ui.item.LongIdItem
import reviewfocus.ReviewFocusCallback
import shopcategory.BannerModel
import app.result5.BaseEvent
import uievent.BaseState
import uievent.UiEvent
import viewport.ScaleFactor
import app.ops.ViewportBounds

fun defaultScale(): ScaleFactor = ScaleFactor(1.0f, 1.0f)

// Inserts into a max-heap unless the value already sits at the root or at the end.
fun siftUp(heap: Heap, item: Int) {
    var k: Int
    // Only index 0 and the last index are compared, and an empty heap goes straight to insertion.
    if (heap.size != 0 && (heap.get(0) == item || heap.get(heap.size - 1) == item)) {
        return
    }
    val s: Int = heap.size
    heap.add(item)
    k = s
    while (k > 0) {
        // The parent of k is (k-1)/2. Example: inserting 8 into [9,5,4] starts at k=3 and moves 5
        // down because 8 > 5. It then stops under 9, since a smaller or equal parent ends the
        // climb, giving [9,8,4,5].
        val parent: Int = ((k + 1) ushr 1) - 1
        val e: Int = heap.get(parent)
        if (item <= e) break
        heap.set(k, e)
        k = parent
    }
    heap.set(k, item)
}

/**
 * hypot works in double and avoids overflow in the squares, and the result is then narrowed to
 * Float.
 */
fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float =
    Math.hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()

/**
 * Scales by display density and truncates: 3 dp at density 2.625 is 7.875, which is returned as 7.
 */
fun dpToPx(activity: BaseActivity, dp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), activity.resources.displayMetrics).toInt()

/**
 * A null id returns null before the link type is read, and a null name becomes an empty string.
 * Any link type other than SHOP or PRODUCTS, null included, yields an IdentifiedItem that keeps
 * only the name and stableId.
 */
fun toCategoryItem(stableId: Long, item: DetailCategory, dispatcher: EntityEventListener): ListItem? {
    val categoryId = item.id
    val categoryName = item.name
    categoryId ?: return null
    return when (item.linkType) {
        "SHOP" -> BannerModel(categoryId, categoryName ?: "", dispatcher, stableId)
        "PRODUCTS" -> LongIdItem(categoryId, categoryName ?: "", dispatcher, stableId)
        else -> IdentifiedItem(categoryName ?: "", stableId)
    }
}

/**
 * Pairs the 2x2 minors of the first two rows (s00-s05) with those of the last two rows (s06-s11).
 * It writes nothing and returns false when either array has fewer than 16 entries or det is
 * exactly 0. All inputs are read into locals first, so from and to may be the same array.
 */
fun invert(from: FloatArray, to: FloatArray): Boolean {
    if (from.size < 16 || to.size < 16) return false
    val m00 = from[0]
    val m01 = from[1]
    val m02 = from[2]
    val m03 = from[3]
    val m10 = from[4]
    val m11 = from[5]
    val m12 = from[6]
    val m13 = from[7]
    val m20 = from[8]
    val m21 = from[9]
    val m22 = from[10]
    val m23 = from[11]
    val m30 = from[12]
    val m31 = from[13]
    val m32 = from[14]
    val m33 = from[15]
    val s00 = m00 * m11 - m01 * m10
    val s01 = m00 * m12 - m02 * m10
    val s02 = m00 * m13 - m03 * m10
    val s03 = m01 * m12 - m02 * m11
    val s04 = m01 * m13 - m03 * m11
    val s05 = m02 * m13 - m03 * m12
    val s06 = m20 * m31 - m21 * m30
    val s07 = m20 * m32 - m22 * m30
    val s08 = m20 * m33 - m23 * m30
    val s09 = m21 * m32 - m22 * m31
    val s10 = m21 * m33 - m23 * m31
    val s11 = m22 * m33 - m23 * m32
    // For the identity matrix only s00 and s11 are 1, so det is 1 and to becomes the identity.
    val det = s00 * s11 - s01 * s10 + s02 * s09 + s03 * s08 - s04 * s07 + s05 * s06
    if (det != 0f) {
        val invDet = 1f / det
        to[0] = (m11 * s11 - m12 * s10 + m13 * s09) * invDet
        to[1] = (-m01 * s11 + m02 * s10 - m03 * s09) * invDet
        to[2] = (m31 * s05 - m32 * s04 + m33 * s03) * invDet
        to[3] = (-m21 * s05 + m22 * s04 - m23 * s03) * invDet
        to[4] = (-m10 * s11 + m12 * s08 - m13 * s07) * invDet
        to[5] = (m00 * s11 - m02 * s08 + m03 * s07) * invDet
        to[6] = (-m30 * s05 + m32 * s02 - m33 * s01) * invDet
        to[7] = (m20 * s05 - m22 * s02 + m23 * s01) * invDet
        to[8] = (m10 * s10 - m11 * s08 + m13 * s06) * invDet
        to[9] = (-m00 * s10 + m01 * s08 - m03 * s06) * invDet
        to[10] = (m30 * s04 - m31 * s02 + m33 * s00) * invDet
        to[11] = (-m20 * s04 + m21 * s02 - m23 * s00) * invDet
        to[12] = (-m10 * s09 + m11 * s07 - m12 * s06) * invDet
        to[13] = (m00 * s09 - m01 * s07 + m02 * s06) * invDet
        to[14] = (-m30 * s03 + m31 * s01 - m32 * s00) * invDet
        to[15] = (m20 * s03 - m21 * s01 + m22 * s00) * invDet
    }
    return det != 0f
}

fun RatingView.applyRating(rating: Float) {
    setRatingValue(rating)
}

// Removes every copy of the current maximum from the heap and returns it.
fun pollTop(heap: Heap): Int {
    // The heap must hold at least one value.
    val top: Int = heap.get(0)
    // Example: with [9,9,5], the 5 moves to the root and sinks, giving [9,5]. Since 9 is on top
    // again, the next pass leaves [5]. The root 5 differs from 9, so the loop ends and 9 is
    // returned.
    while ((heap.size != 0) && (heap.get(0) == top)) {
        heap.set(0, heap.last())
        heap.removeAt(heap.size - 1)
        val k: Int = heap.size
        var i = 0
        val h: Int = k ushr 1
        while (i < h) {
            val e: Int = heap.get(i)
            val right: Int = (i + 1) * 2
            val left: Int = right - 1
            val leftValue: Int = heap.get(left)
            if (right < k) {
                val rightValue: Int = heap.get(right)
                // The right child wins only when it is strictly larger than the left, so ties sink
                // to the left.
                if (rightValue > leftValue) {
                    if (rightValue > e) {
                        heap.set(i, rightValue)
                        heap.set(right, e)
                        i = right
                        continue
                    }
                    break
                }
            }
            if (leftValue <= e) break
            heap.set(i, leftValue)
            heap.set(left, e)
            i = left
        }
    }
    return top
}

fun ViewportBounds.toRect() = Rect(left, top, right, bottom)
fun ReviewFocusCallback.toRectF() = RectF(left, top, right, bottom)
/**
 * Widens each int edge to Float, while the RectF version passes its edges through as they are.
 */
fun Rect.toReviewRect() = ReviewFocusCallback(
    left.toFloat(),
    top.toFloat(),
    right.toFloat(),
    bottom.toFloat()
)
fun RectF.toReviewRectF() = ReviewFocusCallback(left, top, right, bottom)

/**
 * construct returns a new empty TreeMap on each call, and create passes the container to the
 * analytics registrar's component lambda. The three event callbacks do nothing.
 */
class Utils : ObjectConstructor<Any>, Encoder, ComponentFactory, EntityEventListener {

    // Writes codewords for the input at state.position in one of three ways: two digits at once,
    // one character, or a mode switch that sets state.mode without consuming input.
    override fun encode(state: EncoderState) {
        val message = state.message
        var pos = state.position
        val length = message.length
        var digitCount: Int
        if (pos < length) {
            var ch = message[pos]
            digitCount = 0
            while (EncoderUtils.isDigit(ch) && pos < length) {
                digitCount++
                pos++
                if (pos < length) {
                    ch = message[pos]
                }
            }
        } else {
            digitCount = 0
        }
        // Two leading digits are packed into a single codeword.
        if (digitCount >= 2) {
            val first = message[state.position]
            val second = message[state.position + 1]
            if (!EncoderUtils.isDigit(first) || !EncoderUtils.isDigit(second)) {
                throw IllegalArgumentException("not digits: $first$second")
            }
            // Example: "12" gives 2 + 10 + 130 = 142 in one codeword and consumes both digits.
            state.writeCodeword(((second - '0') + (first - '0') * 10 + 130).toChar())
            state.position += 2
            return
        }
        val current = state.currentChar()
        // Any mode outside 0 to 5 throws.
        when (val newMode = EncoderUtils.lookAheadTest(message, state.position, 0)) {
            0 -> {
                if (EncoderUtils.isExtendedAscii(current)) {
                    state.writeCodeword('\u00eb')
                    // Example: a character of value 200 that passes isExtendedAscii writes the
                    // prefix codeword and then 73.
                    state.writeCodeword(current - 127)
                    state.position++
                    return
                }
                // The plain case adds one, so 'A' (65) becomes 66.
                state.writeCodeword(current + 1)
                state.position++
            }
            1 -> {
                state.writeCodeword('\u00e6')
                state.mode = 1
            }
            2 -> {
                state.writeCodeword('\u00ef')
                state.mode = 2
            }
            3 -> {
                state.writeCodeword('\u00ee')
                state.mode = 3
            }
            4 -> {
                state.writeCodeword('\u00f0')
                state.mode = 4
            }
            5 -> {
                state.writeCodeword('\u00e7')
                state.mode = 5
            }
            else -> throw IllegalStateException("Illegal mode: $newMode")
        }
    }

    override fun dispatchEvent(entity: BaseEvent) {
    }

    override fun onEntityUpdated(entity: UiEvent) {
    }

    override fun construct(): Any = TreeMap<Any, Any>()

    override fun create(container: ComponentContainer): Any =
        AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)

    override fun dispatchState(entity: BaseState) {
    }
}
