package app.compose.state

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import composeutil.rememberAction

import modifiers.clickableWithDelay

/**
 * Wraps an action as a delayed-click modifier; the action goes through rememberAction before being
 * attached.
 */
internal class ClickableModifier(
    private val enabled: Boolean,
    private val action: () -> Unit
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier =
        modifier.clickableWithDelay(enabled, action = rememberAction(action))
}
