/*
 * Pairs a sample size with an inSampled flag; EMPTY holds 0 and false.
 */
package image.loading

class SizeInfo(
    @JvmField val sampleSize: Int,
    @JvmField val inSampled: Boolean
) {
    companion object {
        @JvmField
        val EMPTY = SizeInfo(0, false)
    }
}
