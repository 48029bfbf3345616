/*
 * Returns composable content that draws a RemoteAction's icon, ignoring the color argument.
 */
package app.icon

import android.app.RemoteAction
import androidx.compose.runtime.Composable
import graphics2.Color2

fun remoteActionIconContent(action: RemoteAction): @Composable (Color2) -> Unit = {
    IconRenderer.drawIcon(action.getIcon())
}
