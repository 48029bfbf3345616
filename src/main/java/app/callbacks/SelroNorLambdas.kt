/*
 * Holds one untracked composable lambda that draws the mission three tips through
 * SelroNorLambda(0).
 */
package app.callbacks

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object SelroNorLambdas {
    val lambda: ComposableLambda = composableLambdaInstance(-2040076216, false,
        SelroNorLambda(0)
    )
}
