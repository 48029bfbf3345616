// Canvas transformation helpers used by EditorShowState.
package ly.img.android.pesdk.backend.model.state

import android.animation.TypeEvaluator
import ly.img.android.pesdk.backend.model.chunk.Transformation

/**
 * Sets this matrix so that [sourcePoint] (image coordinates) lands on [destinationPoint]
 * (view coordinates), scaled by [scale], rotated by [rotation] degrees around the source point
 * and, when [flip] is set, mirrored horizontally. A missing point counts as the origin.
 */
fun Transformation.setTo(scale: Float, rotation: Float, flip: Boolean, sourcePoint: FloatArray?, destinationPoint: FloatArray?) {
    val sourceX = sourcePoint?.getOrNull(0) ?: 0f
    val sourceY = sourcePoint?.getOrNull(1) ?: 0f
    val destinationX = destinationPoint?.getOrNull(0) ?: 0f
    val destinationY = destinationPoint?.getOrNull(1) ?: 0f
    reset()
    setTranslate(-sourceX, -sourceY)
    postScale(if (flip) -scale else scale, scale)
    if (rotation != 0f) postRotate(rotation)
    postTranslate(destinationX, destinationY)
}

/** Interpolates two transformations value by value; each step returns a fresh pooled [Transformation]. */
private object TransformationEvaluator : TypeEvaluator<Transformation> {
    private val startValues = FloatArray(9)
    private val endValues = FloatArray(9)

    override fun evaluate(fraction: Float, startValue: Transformation, endValue: Transformation): Transformation = synchronized(this) {
        startValue.getValues(startValues)
        endValue.getValues(endValues)
        for (i in 0 until 9) {
            startValues[i] += (endValues[i] - startValues[i]) * fraction
        }
        Transformation.obtain().also { it.setValues(startValues) }
    }
}

/** The evaluator that animates one [Transformation] into another. */
val Transformation.Companion.EVALUATOR: TypeEvaluator<Transformation>
    get() = TransformationEvaluator
