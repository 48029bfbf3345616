/*
 * Groups unrelated static helpers in a companion object, while the open class gives fixed defaults
 * for a clock, a feature check, a Gson object constructor and a shutdown hook. The helpers are
 * independent except in two places: isNormal guards getMantissaBits, and getPagerScrollOffset
 * feeds shouldSnapToPage. hexToBytes and bytesToHex undo each other, and bytesToHex always writes
 * lowercase. No helper reads the static executorService, so call order does not matter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.common.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.text.Spanned
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.pager.PagerState
import app.product.ui.ProductItemStateFactory
import bestcategory.BestCategoryItem
import callback.Callback
import clock.TimeSource
import com.google.common.base.Preconditions
import com.google.common.base.Predicate
import app.event3.EntityEventListener
import feature.FeatureSupport
import analytics.KinesisEvent
import java.util.ArrayDeque
import java.util.concurrent.ExecutorService
import kr.zalnobex.me.idus.api.model.main.HomeBestCategoryProduct
import lifecycle.Shutdownable
import org.json.JSONArray

open class AppHelper : com.google.gson.internal.ObjectConstructor<Any>, TimeSource, FeatureSupport, Shutdownable {

    override fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    override fun isSupported(): Boolean {
        return true
    }

    override fun construct(): Any {
        return ArrayDeque<Any>()
    }

    override fun shutdown() {}

    open fun setEnabled(enabled: Boolean) {}

    open fun isActive(): Boolean {
        throw NullPointerException()
    }

    open fun setActive(active: Boolean) {
        throw NullPointerException()
    }

    companion object {

        @JvmField
        var executorService: ExecutorService? = null

        /**
         * Lists are read by index, and other iterables are walked to the end. Empty input throws
         * NoSuchElementException: explicitly for lists, and from the first next() call otherwise.
         */
        @JvmStatic
        fun lastOf(iterable: Iterable<*>): Any? {
            if (iterable is List<*>) {
                if (iterable.isEmpty()) {
                    throw NoSuchElementException()
                }
                return iterable[iterable.size - 1]
            }
            val iterator = iterable.iterator()
            var last: Any?
            do {
                last = iterator.next()
            } while (iterator.hasNext())
            return last
        }

        /**
         * getExponent gives 1024 only for infinities and NaN, so this is true for every finite
         * value, zero and subnormals included.
         */
        @JvmStatic
        fun Double.isNormal(): Boolean {
            return Math.getExponent(this) <= 1023
        }

        /**
         * Starting at -1 lets a boundary at offset 0 count; the result equals length only when no
         * span of that class starts or ends before the end.
         */
        @JvmStatic
        fun Spanned.hasSpan(span: Class<*>?): Boolean {
            return nextSpanTransition(-1, length, span) != length
        }

        /**
         * Accepts either case, and each digit pair forms one byte, high nibble first; e.g. "0aFF"
         * gives 10 and -1.
         */
        @JvmStatic
        fun hexToBytes(hex: String): ByteArray {
            if (hex.length % 2 != 0) {
                throw IllegalArgumentException("Expected a string of even length")
            }
            val bytes = ByteArray(hex.length / 2)
            for (i in bytes.indices) {
                val high = Character.digit(hex[i * 2], 16)
                val low = Character.digit(hex[i * 2 + 1], 16)
                if (high == -1 || low == -1) {
                    throw IllegalArgumentException("input is not hexadecimal")
                }
                bytes[i] = (high * 16 + low).toByte()
            }
            return bytes
        }

        /**
         * Null products give an empty list, and a null id becomes 0L. The callback runs once per
         * product during mapping, and a non-null result that is not a KinesisEvent throws
         * ClassCastException.
         */
        @JvmStatic
        fun HomeBestCategoryProduct.toBestCategoryItems(
            onEntityClick: EntityEventListener,
            onBestCategoryImpression: Callback<Long, Any?>,
        ): List<BestCategoryItem> {
            return this.products?.mapIndexed { position, productInfoBestCategory ->
                BestCategoryItem(
                    categoryId = this.id ?: 0L,
                    productItemState = ProductItemStateFactory.createItemState(
                        productInfoBestCategory,
                        position = position,
                        eventNotifier = onEntityClick,
                    ),
                    onBestCategoryImpression = onBestCategoryImpression(this.id ?: 0L) as KinesisEvent?,
                )
            } ?: emptyList()
        }

        @JvmStatic
        fun getPagerScrollOffset(state: PagerState): Float {
            // Horizontal pagers read the high 32 bits and vertical ones the low 32 bits, each
            // reinterpreted as Float bits rather than converted.
            return if (state.layoutInfo.orientation == Orientation.Horizontal) {
                Float.fromBits((state.upDownDifference.packedValue shr 32).toInt())
            } else {
                Float.fromBits((state.upDownDifference.packedValue and 0xffffffffL).toInt())
            }
        }

        /**
         * Uses the negated velocity when isNotGestureAction() is true, else the scroll offset, and
         * zero counts as not positive. Returns true when positivity matches reverseLayout; e.g.
         * velocity 500 in a non-reversed pager gives -500, which is not positive, so true.
         */
        @JvmStatic
        fun PagerState.shouldSnapToPage(velocity: Float): Boolean {
            val reversed = layoutInfo.reverseLayout
            val positive = (if (isNotGestureAction()) -velocity else getPagerScrollOffset(this)) > 0f
            return positive && reversed || !positive && !reversed
        }

        @JvmStatic
        fun equalsLong(first: Long, second: Long): Boolean {
            return first == second
        }

        /**
         * Yields the 53-bit significand: the stored fraction plus the implicit bit 52 for normal
         * values, so 1.0 gives 2^52. Exponent -1023 values shift the fraction left instead.
         */
        @JvmStatic
        fun getMantissaBits(value: Double): Long {
            Preconditions.checkArgument(value.isNormal(), "not a normal value")
            val exponent = Math.getExponent(value)
            val bits = value.toRawBits() and 0xfffffffffffffL
            // Subnormal values have no implicit leading bit
            return if (exponent == -1023) {
                bits shl 1
            } else {
                bits or 0x10000000000000L
            }
        }

        // 移除指定范围的元素
        @JvmStatic
        fun removeIfInRange(list: MutableList<Any?>, filter: Predicate<Any?>, start: Int, end: Int) {
            // 移除超出范围且满足条件的元素
            for (i in list.size - 1 downTo end + 1) {
                // Only indices above end are tested. The element at index end is never tested or
                // removed. Walking downward means each removal shifts only elements already
                // visited.
                if (filter.apply(list[i])) {
                    list.removeAt(i)
                }
            }

            // 移除范围内的元素
            for (i in end - 1 downTo start) {
                // The upper pass touched only indices above end, so start..end-1 still hold the
                // original elements. All of them go regardless of filter; e.g. [a,b,c,d,e] with
                // start 1 and end 3 loses c and b but keeps d. Requires end ≤ size.
                list.removeAt(i)
            }
        }

        @JvmStatic
        fun keyboardTypeToString(value: Int): String {
            return when (value) {
                0 -> "Unspecified"
                1 -> "Text"
                2 -> "Ascii"
                3 -> "Number"
                4 -> "Phone"
                5 -> "Uri"
                6 -> "Email"
                7 -> "Password"
                8 -> "NumberPassword"
                9 -> "Decimal"
                else -> "Invalid"
            }
        }

        /**
         * Null and empty lists both give null, so callers never get an empty JSONArray.
         */
        @JvmStatic
        fun toJsonArrayOrNull(list: List<*>?): JSONArray? {
            if (list != null && !list.isEmpty()) {
                return JSONArray(list)
            }
            return null
        }

        @JvmStatic
        fun bytesToHex(bytes: ByteArray): String {
            val builder = StringBuilder(bytes.size * 2)
            for (b in bytes) {
                // Masking with 0xff maps negative bytes into 0..255 before the nibble split; e.g.
                // -1 becomes 255 and prints "ff".
                val value = b.toInt() and 0xff
                builder.append("0123456789abcdef"[value / 16])
                builder.append("0123456789abcdef"[value % 16])
            }
            return builder.toString()
        }

        @JvmStatic
        fun playTogetherWithTotalDuration(set: AnimatorSet, animators: ArrayList<Animator>) {
            val size = animators.size
            var totalDuration = 0L
            for (i in 0 until size) {
                val animator = animators[i]
                val startDelay = animator.startDelay
                // Each child finishes at duration plus start delay. A 300 ms child delayed 100 and
                // a 250 ms undelayed one give 400, and an empty list gives 0.
                totalDuration = Math.max(totalDuration, animator.duration + startDelay)
            }
            // An empty animator as long as the longest child goes first
            val spacer: Animator = ValueAnimator.ofInt(0, 0)
            spacer.duration = totalDuration
            // The spacer is inserted into the caller's list, which grows by one and keeps it after
            // the call.
            animators.add(0, spacer)
            set.playTogether(animators)
        }
    }
}
