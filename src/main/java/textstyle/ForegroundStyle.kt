package textstyle

/**
 * How text is painted: a colour or a brush, with an alpha. [Unspecified] stands for "not set";
 * merging treats it as absent.
 */
interface ForegroundStyle {
    val alpha: Float

    /** This style, or the one [fallback] gives when this one is [Unspecified]. */
    fun orElse(fallback: () -> ForegroundStyle): ForegroundStyle =
        if (this === Unspecified) fallback() else this

    object Unspecified : ForegroundStyle {
        override val alpha: Float
            get() = Float.NaN
    }
}
