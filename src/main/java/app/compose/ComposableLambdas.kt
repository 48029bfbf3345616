/*
 * Holds a single composable lambda instance built from ComposeLambda kind 0.
 */
package app.compose

import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableLambdas {
    val orderScreenLambda = composableLambdaInstance(23596880, false, ComposeLambda(kind = 0))
}
