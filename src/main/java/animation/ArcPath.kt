/*
 * Builds quarter-ellipse or straight segments from per-boundary coordinate rows, and gives each
 * arc segment a table that maps time to angle so that motion along the arc runs at constant speed.
 * The constructor walks the intervals in order and turns each arc mode into a segment kind. It
 * remembers the last arc direction so that mode 3 can alternate it. It splits each boundary row
 * into (x, y) pairs and builds one ArcSegment per pair. getDx and getDy read the sine and cosine
 * that setProgress last stored, so setProgress must run first for a given time.
 */
package animation

import java.util.Arrays

/**
 * Piecewise arc interpolation. [arcModes] selects the arc kind of each interval,
 * [timePoints] holds the interval boundaries and [values] holds, for each boundary,
 * the coordinates as consecutive (x, y) pairs.
 */
class ArcPath(arcModes: IntArray, timePoints: FloatArray, values: Array<FloatArray>) {
    /**
     * One row per interval; each row holds one segment per coordinate pair between
     * the boundaries of that interval.
     */
    @JvmField
    val arcSegments: Array<Array<ArcSegment>>

    init {
        // There is one interval fewer than time points, and interval i reads values rows i and i +
        // 1, so values needs as many rows as timePoints.
        val count = timePoints.size - 1
        val segmentsByInterval = arrayOfNulls<Array<ArcSegment>>(count)
        // mode holds the last arc direction (1 or 2) for mode 3 to flip. segmentMode is the kind
        // handed to ArcSegment and keeps its previous value for any mode outside 0 to 5.
        var mode = 1
        var segmentMode = 1
        var i = 0
        while (i < count) {
            when (arcModes[i]) {
                // Kind 3 makes the segment linear and leaves mode alone, so a later mode 3 still
                // toggles from the last arc direction.
                0 -> segmentMode = 3
                1 -> {
                    mode = 1
                    segmentMode = mode
                }
                2 -> {
                    mode = 2
                    segmentMode = mode
                }
                // Starting from the initial mode 1, the first mode 3 gives kind 2, the next gives
                // 1, and so on. Modes 1 and 2 set the base that the toggle flips from.
                3 -> {
                    // alternates between the two arc directions
                    mode = if (mode != 1) 1 else 2
                    segmentMode = mode
                }
                // Kinds 4 and 5 choose the direction per segment from the sign of its height,
                // again without touching mode.
                4 -> segmentMode = 4
                5 -> segmentMode = 5
            }
            val startValues = values[i]
            val endValues = values[i + 1]
            val startTime = timePoints[i]
            val endTime = timePoints[i + 1]
            // Half the row length, rounded up. A row of 6 coordinates gives 3 segments, segment k
            // reading indices 2k and 2k + 1 of both rows.
            val pairCount = startValues.size / 2 + startValues.size % 2
            val segments = arrayOfNulls<ArcSegment>(pairCount)
            var pair = 0
            while (pair < pairCount) {
                val index = pair * 2
                segments[pair] =
                    ArcSegment(
                        segmentMode,
                        startTime,
                        endTime,
                        startValues[index],
                        startValues[index + 1],
                        endValues[index],
                        endValues[index + 1]
                    )
                pair++
            }
            // The cast holds because the loop above filled every slot.
            segmentsByInterval[i] = segments as Array<ArcSegment>
            i++
        }
        arcSegments = segmentsByInterval as Array<Array<ArcSegment>>
    }

    /**
     * One coordinate pair over one interval: either a quarter ellipse from (startX, startY) to
     * (endX, endY) with axes along x and y, or a straight line.
     */
    class ArcSegment(
        kind: Int,
        @JvmField val startTime: Float,
        @JvmField val endTime: Float,
        @JvmField val startX: Float,
        @JvmField val startY: Float,
        @JvmField val endX: Float,
        @JvmField val endY: Float
    ) {
        /** Sine and cosine of the current angle, set by [setProgress]. */
        @JvmField
        var sinAngle = 0f
        @JvmField
        var cosAngle = 0f

        /** -1 when the arc runs in the flipped direction, else 1. */
        @JvmField
        val sign: Float

        /** Scales time to between 0 and 1. */
        @JvmField
        val invDuration: Float

        /** Normalized arc position for each hundredth of the segment's time. */
        @JvmField
        val lookupTable: FloatArray

        /** Tangent factors; NaN for linear segments. */
        @JvmField
        val dx: Float
        @JvmField
        val dy: Float

        /** Arc center for arcs; for linear segments the slope per unit time. */
        @JvmField
        val centerX: Float
        @JvmField
        val centerY: Float

        @JvmField
        val arcLength: Float

        /** [arcLength] scaled by [invDuration]. */
        @JvmField
        val scaledLength: Float

        @JvmField
        val isLinear: Boolean

        init {
            val width = endX - startX
            val height = endY - startY
            // Kind 1 is always flipped and kind 2 never is. Kind 4 is flipped when y rises and
            // kind 5 when y falls.
            val flipped = kind == 1 || (if (kind == 4) height > 0.0f else kind == 5 && height < 0.0f)
            sign = if (flipped) -1.0f else 1.0f
            // Equal start and end times make this Infinity; float division does not throw.
            invDuration = 1 / (endTime - startTime)
            lookupTable = FloatArray(101)
            var linear = kind == 3
            // Kind 3, or a width or height under 0.001 in size, leads to the straight-line branch,
            // since the ellipse would have a flat axis.
            if (!linear && !(Math.abs(width) < 0.001f) && !(Math.abs(height) < 0.001f)) {
                dx = width * sign
                dy = height * -sign
                // The center is a corner of the box spanned by the endpoints: (startX, endY)
                // normally, (endX, startY) when flipped.
                centerX = if (flipped) endX else startX
                centerY = if (flipped) startY else endY
                val spanX = endX - startX
                val spanY = startY - endY
                val segmentCount = 90f
                var previousY = spanY
                var total = 0.0f
                var previousX = 0.0f
                var step = 1
                var lengths: FloatArray
                // approximates the arc length at each of 90 angle steps
                do {
                    // step * 90.0 / 90 is just step degrees, so the samples run from 1 to 90
                    // degrees.
                    val angle = Math.toRadians(step * 90.0 / 90).toFloat().toDouble()
                    val sin = Math.sin(angle).toFloat()
                    val cos = Math.cos(angle).toFloat()
                    // The point (sin * spanX, cos * spanY) moves from (0, spanY) at angle 0 to
                    // (spanX, 0) at 90 degrees. total sums the chords between successive samples.
                    val x = sin * spanX
                    val y = cos * spanY
                    total += Math.hypot((x - previousX).toDouble(), (y - previousY).toDouble()).toFloat()
                    // lengths is the shared StaticVectorizedSpec.arcLengths buffer, overwritten by
                    // each arc segment built; only the lookupTable derived from it stays with the
                    // segment.
                    lengths = StaticVectorizedSpec.arcLengths
                    lengths[step] = total
                    previousX = x
                    previousY = y
                    step++
                } while (step <= 90)
                arcLength = total
                var index = 1
                do {
                    // After this, lengths[k] is the share of the arc covered at k degrees, and
                    // lengths[90] is 1.
                    lengths[index] /= total
                    index++
                } while (index <= 90)
                val size = lookupTable.size
                for (i in 0 until size) {
                    val position = i / 100.0f
                    // Inverts the length table, finding for each arc share i/100 the angle share
                    // that reaches it. An exact hit at k gives k / 90. Otherwise binarySearch
                    // returns -(insertionPoint) - 1. For example, 0.5 lying between lengths[44]
                    // and lengths[45] gives found -46, lower 44, and a result of (44 + the share
                    // between those two entries) / 90.
                    val found = Arrays.binarySearch(lengths, 0, 91, position)
                    if (found >= 0) {
                        lookupTable[i] = found / segmentCount
                    } else if (found == -1) {
                        lookupTable[i] = 0.0f
                    } else {
                        val insertion = -found
                        val lower = insertion - 2
                        val lowerValue = lengths[lower]
                        lookupTable[i] = ((position - lowerValue) / (lengths[insertion - 1] - lowerValue) + lower) / segmentCount
                    }
                }
                // This is arcLength divided by the duration: the constant speed along the arc.
                scaledLength = arcLength * invDuration
            } else {
                arcLength = Math.hypot(height.toDouble(), width.toDouble()).toFloat()
                scaledLength = arcLength * invDuration
                // For lines the center fields hold the constant velocity. For example, a width of
                // 10 over 0.5 time units gives centerX 20.
                centerX = width * invDuration
                centerY = height * invDuration
                dx = Float.NaN
                // With dx and dy NaN, getDx and getDy return NaN on linear segments.
                dy = Float.NaN
                linear = true
            }
            isLinear = linear
        }

        /**
         * @return - actual X tangent.
         */
        fun getDx(): Float {
            // The ellipse derivative (dx * cos, -dy * sin) is rescaled to length scaledLength for
            // constant speed, and sign undoes the reversal of flipped segments.
            val dXdt = dx * cosAngle
            val length = Math.hypot(dXdt.toDouble(), (-dy * sinAngle).toDouble()).toFloat()
            val scale = scaledLength / length
            return dXdt * sign * scale
        }

        /**
         * @return - actual Y tangent.
         */
        fun getDy(): Float {
            // Same vector as getDx; only its y component is returned.
            val dXdt = dx * cosAngle
            val dYdt = -dy * sinAngle
            val length = Math.hypot(dXdt.toDouble(), dYdt.toDouble()).toFloat()
            val scale = scaledLength / length
            return dYdt * sign * scale
        }

        fun setProgress(time: Float) {
            // Flipped segments read time backward from endTime, so their angle falls from 90
            // degrees to 0. t at or below 0 gives angle 0, and t at or above 1 gives 90 degrees.
            val t = (if (sign == -1.0f) endTime - time else time - startTime) * invDuration
            var fraction = 0.0f
            if (!(t <= 0.0f)) {
                fraction = 1.0f
                if (!(t >= 1.0f)) {
                    // t < 1 keeps index at most 99, so index + 1 stays inside the 101 entries. For
                    // example, t 0.255 gives scaled 25.5, the midpoint of table[25] and table[26].
                    val scaled = t * 100
                    val index = scaled.toInt()
                    val table = lookupTable
                    val lower = table[index]
                    fraction = (table[index + 1] - lower) * (scaled - index) + lower
                }
            }
            // The constant is pi/2, mapping the fraction 0..1 onto 0..90 degrees.
            val angle = (fraction * 1.5707964f).toDouble()
            sinAngle = Math.sin(angle).toFloat()
            cosAngle = Math.cos(angle).toFloat()
        }
    }
}
