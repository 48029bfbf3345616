// Used by RoxVideoCompositionOperation.
package ly.img.android.pesdk.utils

/**
 * This value rounded up to the next multiple of [step] (values already on a step stay), for
 * example 1001 with step 1000 gives 2000.
 */
fun Long.roundToNextStep(step: Long): Long {
    if (step <= 0L) return this
    val remainder = Math.floorMod(this, step)
    return if (remainder == 0L) this else this - remainder + step
}
