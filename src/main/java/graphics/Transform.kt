package graphics

/** A 2D transform that can be scaled. */
interface Transform {
    fun scale(x: Float, y: Float)
}
