/*
 * Wraps a platform KeyEvent; toString shows the wrapped native event.
 */
package app.input2

import android.view.KeyEvent

data class KeyEventWrapper(val nativeKeyEvent: KeyEvent) {
    override fun toString(): String = "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
}
