/*
 * Shows a card that fades in and out with the visible flag; the card holds the shared upward-arrow
 * content and calls onClick when tapped.
 */
package app.bulletlist

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun AnimatedAction(visible: Boolean, onClick: () -> Unit, modifier: Modifier) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        Card(onClick = onClick, content = cardContentLambda)
    }
}
