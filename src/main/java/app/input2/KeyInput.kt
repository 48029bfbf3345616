package app.input2

import androidx.compose.ui.Modifier
import callback.Callback

/**
 * Returns a [Modifier] that passes preview key events to [handler].
 */
fun onPreviewKeyEvent(handler: Callback<KeyEventWrapper, Boolean>): Modifier =
    KeyInputModifier(handler, null)

/**
 * Chains to this [Modifier] one that passes key events to [handler].
 */
fun Modifier.onKeyEvent(handler: Callback<KeyEventWrapper, Boolean>): Modifier =
    this.then(KeyInputModifier(null, handler))
