package animation

/**
 * Receives each value of a float animation that an AnimatorUpdateAdapter forwards to it.
 */
interface AnimatedFloatTarget {
    fun applyAnimatedValue(value: Float)
}
