package animation

/**
 * Adds no members to AnimationSpec.
 */
interface AnimationSpecWrapper<T> : AnimationSpec<T> {
}
