/*
 * Holds the handlers that KeyInputModifier sets and wraps each incoming KeyEvent before passing it
 * on. If no handler is set, the event is reported as not consumed by returning false.
 */
package app.input2

import android.view.KeyEvent
import androidx.compose.ui.Modifier
import callback.Callback

class KeyInputNode : Modifier.Node(), KeyInputHandler {
    @Suppress("PrivatePropertyName")
    var previewHandler: Callback<KeyEventWrapper, Boolean>? = null

    @Suppress("PrivatePropertyName")
    var keyHandler: Callback<KeyEventWrapper, Boolean>? = null

    override fun onPreviewKeyEvent(event: KeyEvent): Boolean = previewHandler?.invoke(
        KeyEventWrapper(event)
    ) ?: false

    override fun onKeyEvent(event: KeyEvent): Boolean = keyHandler?.invoke(KeyEventWrapper(event))
        ?: false
}
