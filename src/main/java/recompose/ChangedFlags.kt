package recompose

/**
 * Changed-parameter flags of a restarted composable group. A group that restarts passes its
 * captured flags through [update], which turns every "changed" (high) bit into the "same" (low)
 * bit the next run compares with, the way the Compose runtime rewrites flags for a restart.
 */
object ChangedFlags {
    // One bit per three-bit parameter slot, slot 0 starting at bit 1 (bit 0 is the force flag).
    private const val LOW_BITS = 0b001_001_001_001_001_001_001_001_001_001_0
    private const val HIGH_BITS = LOW_BITS shl 1
    private const val OTHER_BITS = (LOW_BITS or HIGH_BITS).inv()

    @JvmStatic
    fun update(flags: Int): Int {
        val lowBits = flags and LOW_BITS
        val highBits = flags and HIGH_BITS
        return (flags and OTHER_BITS) or (lowBits or (highBits shr 1)) or ((lowBits shl 1) and highBits)
    }
}
