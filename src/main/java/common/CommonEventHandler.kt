package common

import android.app.Activity
import android.content.Context
import keyboard.KeyboardUtils

/**
 * Handles the [CommonEvent]s every screen forwards: a general [CommonEvent.Click] closes the soft
 * keyboard of the screen's focused view, so an open input is dismissed by any tap.
 */
fun handleCommonEvent(context: Context, event: CommonEvent) {
    when (event) {
        CommonEvent.Click -> {
            val focused = (context as? Activity)?.currentFocus ?: return
            KeyboardUtils.hide(focused)
        }
    }
}
