package app.input2

import android.view.KeyEvent
import androidx.compose.ui.node.DelegatableNode

/**
 * Separate entry points for the preview pass and the normal pass. Each returns its handler's
 * result.
 */
interface KeyInputHandler : DelegatableNode {
    /**
     * Passes [event] to the preview handler and returns its result.
     */
    fun onPreviewKeyEvent(event: KeyEvent): Boolean

    /**
     * Passes [event] to the key handler and returns its result.
     */
    fun onKeyEvent(event: KeyEvent): Boolean
}
