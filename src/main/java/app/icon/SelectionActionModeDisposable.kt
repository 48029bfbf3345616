/*
 * Calls into receiver.e first, then finishes the held action mode and clears it so a repeat
 * dispose leaves it alone.
 */
package app.icon

class SelectionActionModeDisposable(
    val receiver: androidx.compose.foundation.text.contextmenu.internal.a_2
) : j2.i0_2 {
    override fun dispose() {
        receiver.e.h?.a()
        receiver.e.a()
        // Finish the action mode.
        receiver.h?.finish()
        receiver.h = null
    }
}
