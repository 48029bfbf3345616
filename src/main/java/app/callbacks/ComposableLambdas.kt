package app.callbacks

import androidx.compose.runtime.internal.ComposableLambdaImpl

object ComposableLambdas {

    /**
     * Created once and shared, so every use reuses the same lambda instead of allocating a new
     * one.
     */
    @JvmField
    val firstLambda = ComposableLambdaImpl(1471223646, ComposeLambda(0), false)

    @JvmField
    val secondLambda = ComposableLambdaImpl(-279364527, GrayTextContent(), false)
}
