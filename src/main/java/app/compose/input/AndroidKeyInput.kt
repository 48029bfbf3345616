/*
 * Forwards a key code to AndroidKeyEvents for the given view, passing thirteen listed codes
 * through unchanged.
 */
package app.compose.input

import androidx.compose.ui.platform.AndroidComposeView
import app.view.iterator.AndroidKeyEvents

internal class AndroidKeyInput(private val view: AndroidComposeView) : KeyInputTarget {

    override fun sendKey(keyCode: Int) {
        // Supported codes are passed through unchanged; any other code becomes -1.
        val androidKeyCode = when (keyCode) {
            16 -> 16
            6 -> 6
            13 -> 13
            23 -> 23
            3 -> 3
            0 -> 0
            17 -> 17
            27 -> 27
            26 -> 26
            9 -> 9
            22 -> 22
            21 -> 21
            1 -> 1
            else -> -1
        }
        // An unlisted code is still sent, as -1; for example 5 is sent as -1 rather than dropped.
        AndroidKeyEvents.sendKeyEvent(androidKeyCode, view)
    }
}
