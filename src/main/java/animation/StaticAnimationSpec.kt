package animation

/** Spec without state: all instances are equal and each vectorizes to a new [StaticVectorizedSpec]. */
class StaticAnimationSpec<T> : AnimationSpecs<T> {
    /**
     * Every instance is equal to every other, which matches the constant hash code.
     */
    override fun equals(other: Any?): Boolean {
        if (other is StaticAnimationSpec<*>) {
            return true
        }
        return false
    }

    override fun hashCode(): Int = 0

    /**
     * The converter is ignored because the result carries no state.
     */
    override fun <V : MotionVector> toVectorized(
        converter: VectorConverter<T, V>
    ): VectorizedMotionSpec<V> = StaticVectorizedSpec()
}
