/*
 * Compose modifier node that sets focus properties for a hosted Android view. The node can take
 * focus only when that view or a descendant is focusable. When a view inside it already has focus,
 * that view and the host are passed to j.a and the result is applied.
 */
package app.interop

import android.view.View
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import c3.j
import c3.p_2

class AndroidViewFocusModifier : Modifier.Node(), p_2 {
    override fun F0(focusProperties: FocusProperties) {
        val interopView = ViewInteropUtils.getInteropView(this)
        focusProperties.canFocus = a.n && ViewInteropUtils.getInteropView(this).hasFocusable()
        // findFocus returns null when nothing inside the hosted view has focus, and then nothing
        // is applied.
        val ancestor: View? = interopView.findFocus()
        if (ancestor != null) {
            focusProperties.a(j.a(ancestor, interopView))
        }
    }
}
