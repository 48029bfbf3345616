package app.icon

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The frame that the restart lambdas ComposeSwitchLambda and ComposeDispatchLambda re-run with
 * their modifier and content: the content laid out in one box sized by the modifier.
 */
object IconContainer {
    @JvmStatic
    @Composable
    fun Container(modifier: Modifier, content: @Composable () -> Unit) {
        Box(modifier) { content() }
    }
}
