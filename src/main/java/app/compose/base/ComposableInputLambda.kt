package app.compose.base

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A modifier factory run in composition: [invoke] returns the given modifier with this one's
 * elements added.
 */
interface ComposableInputLambda {
    @Composable
    fun invoke(modifier: Modifier): Modifier
}
