/*
 * Holds two composable lambda singletons, each wrapping a content function under a fixed key and
 * created once.
 */
package app.callbacks

import androidx.compose.runtime.internal.composableLambdaInstance
import app.compose.ComposeLambda

object ComposableLambdas {

    @JvmField
    val firstLambda = composableLambdaInstance(1471223646, false, ComposeLambda(0))

    @JvmField
    val secondLambda = composableLambdaInstance(-279364527, false, GrayTextContent())
}
