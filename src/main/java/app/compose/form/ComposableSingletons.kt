/*
 * Creates two composable lambdas once, each with a fixed key: one wraps MenuContent, and the other
 * wraps a type-0 ContentLambdaBody that draws the menu divider.
 */
package app.compose.form

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletons {

    @JvmField
    val menuContentLambda: ComposableLambda = composableLambdaInstance(-1571120048, false, MenuContent())

    @JvmField
    val dividerLambda: ComposableLambda = composableLambdaInstance(-1455401925, false, ContentLambdaBody(0))
}
