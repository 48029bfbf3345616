package app.compose.util

import app.collect.AppUtils
import kotlin.math.max
import kotlin.math.min

/**
 * A text range packed into a single [Long]: the upper 32 bits hold the first index and the
 * lower 32 bits hold the second one.
 *
 * [start] and [end] are the smaller and the larger of the two indices.
 */
@kotlin.jvm.JvmInline
value class TextRangeKt(val packedValue: Long) {
    val start: Int
        get() = min((packedValue shr 32).toInt(), (packedValue and 0xFFFFFFFFL).toInt())
    val end: Int
        get() = max((packedValue shr 32).toInt(), (packedValue and 0xFFFFFFFFL).toInt())

    /**
     * Whether the first packed index is greater than the second one.
     */
    val reversed: Boolean
        get() = (packedValue shr 32).toInt() > (packedValue and 0xFFFFFFFFL).toInt()

    /**
     * The number of characters between [start] and [end].
     */
    val length: Int
        get() = end - start

    /**
     * The range is collapsed when start and end indices are same.
     */
    val collapsed: Boolean
        get() = (packedValue shr 32).toInt() == (packedValue and 0xFFFFFFFFL).toInt()

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("TextRange(")
        // The indices are printed in packed order, not as start and end, so a reversed range shows
        // as reversed.
        sb.append((packedValue shr 32).toInt())
        sb.append(", ")
        sb.append((packedValue and 0xFFFFFFFFL).toInt())
        sb.append(')')
        return sb.toString()
    }

    companion object {

        val ZERO = AppUtils.packRange(0, 0)

        const val ZERO_INDEX: Int = 0
    }
}
