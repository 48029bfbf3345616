/*
 * Focus listener with two modes chosen by kind. With kind 0, it hides the keyboard from the
 * container binding's search input when focus leaves. With any other kind, it passes the focus
 * flag to a callback.
 */
package app.gift.contact

import android.view.View
import app.binding2.ContainerBinding
import app.callback.Callback
import app.util3.hideKeyboard

class SearchFocusListener(val kind: Int, val target: Any?) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (this.kind) {
            0 -> {
                val binding = target as ContainerBinding

                if (!hasFocus) {
                    binding.container.searchInput.hideKeyboard()
                }
            }
            else -> (target as Callback?)?.invoke(hasFocus)
        }
    }
}
