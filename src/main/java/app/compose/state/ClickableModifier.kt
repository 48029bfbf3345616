/*
 * Applies appClickable to any modifier it is given, using a stored enabled flag and a click action
 * passed through rememberOnClick.
 */
package app.compose.state

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import ag.rememberOnClick

import modifier.appClickable

internal class ClickableModifier(
    private val enabled: Boolean,
    private val action: () -> Unit
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier =
        modifier.appClickable(enabled, onClick = rememberOnClick(action))
}
