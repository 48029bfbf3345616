/*
 * Finds the Android view hosted by a Compose modifier node, throwing IllegalStateException when
 * there is none.
 */
package app.interop

import android.view.View
import androidx.compose.ui.Modifier
import x3.f_2

object ViewInteropUtils {

    fun getInteropView(node: Modifier.Node) : View =
        f_2.f(node.a).p?.interopView
            ?: throw IllegalStateException("Could not fetch interop view")
}
