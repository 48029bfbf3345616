/*
 * Creates two composable lambdas once, each with a fixed key, so every caller reuses the same
 * instances.
 */
package app.icon

import androidx.compose.runtime.internal.ComposableLambdaImpl

object ContextMenuSingletons {
    val contextMenuLambda = ComposableLambdaImpl(
        636288403,
        ContextMenuLambdaBody(),
        false
    )

    val dropdownLambda = ComposableLambdaImpl(
        -1357803046,
        DropdownLambdaBody(),
        false
    )
}
