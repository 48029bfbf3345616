/*
 * Hands the status bar's top inset and the navigation bar's bottom inset to the listener as
 * margins. It then returns CONSUMED, so views below this one receive no further insets.
 */
package app.util3

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class WindowInsetsListener(
    private val listener: (topMargin: Int, bottomMargin: Int) -> Unit
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // inset type 1 is the status bars, 2 the navigation bars
        val statusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        val navigation = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        listener(statusBar.top, navigation.bottom)
        return WindowInsetsCompat.CONSUMED
    }

}
