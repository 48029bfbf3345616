package app.compose

import androidx.compose.runtime.internal.ComposableLambdaImpl

object ComposableLambdas {
    /**
     * Fixed key for this lambda, so keep it stable between builds.
     */
    val orderScreenLambda = ComposableLambdaImpl(23596880, ComposeLambda(kind = 0), false)
}
