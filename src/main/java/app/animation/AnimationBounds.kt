/*
 * Float width and height that subclasses supply; AnimationController takes one as its optional
 * size.
 */
package app.animation

abstract class AnimationBounds {
    abstract val width: Float
    abstract val height: Float
}
