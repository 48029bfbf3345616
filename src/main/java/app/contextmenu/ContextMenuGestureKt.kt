/*
 * Wraps a gesture handler, which may be null, in a ContextMenuGestureElement.
 */
package app.contextmenu

import androidx.compose.ui.Modifier

fun contextMenuGesture(gestureHandler: (suspend (d3.b_2) -> Unit)?): Modifier =
    ContextMenuGestureElement(gestureHandler)
