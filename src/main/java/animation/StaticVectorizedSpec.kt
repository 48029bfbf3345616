package animation

/**
 * Scratch storage shared by every [ArcPath] segment: the cumulative arc lengths sampled at 0° to
 * 90°, rewritten by each segment before it reads them.
 */
internal object StaticVectorizedSpec {
    @JvmField
    val arcLengths = FloatArray(91)
}
