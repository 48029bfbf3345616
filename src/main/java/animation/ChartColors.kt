package animation

/**
 * Shared easing instances, created once and reused by all callers.
 */
internal object ChartColors {
    val colorPrimary = CubicCurve(0.4f, 0.0f, 0.2f, 1.0f)

    val colorBackground = CubicCurve(0.0f, 0.0f, 0.2f, 1.0f)

    val colorAccent = CubicCurve(0.4f, 0.0f, 1.0f, 1.0f)

    val linearEasing = LinearCurve()
}
