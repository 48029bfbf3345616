package app.ops

/**
 * Arithmetic on integer offsets packed into one Long: x in the high 32 bits, y in the low 32 bits.
 */
object OffsetMath {
    /** Adds two packed offsets component by component: (200, 300) plus (40, -20) gives (240, 280). */
    fun plus(a: Long, b: Long): Long {
        val x = (a shr 32).toInt() + (b shr 32).toInt()
        val y = a.toInt() + b.toInt()
        return (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)
    }
}
