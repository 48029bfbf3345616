/*
 * Two top-pinned alignments at the absolute left and right edges.
 */
package alignment

object BiasAlignments {
    val Start = BiasAbsoluteAlignment(-1f)
    val End = BiasAbsoluteAlignment(1f)
}
