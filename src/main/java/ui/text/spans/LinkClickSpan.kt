package ui.text.spans

import android.text.style.ClickableSpan
import android.view.View
import androidx.compose.ui.text.LinkAnnotation

internal class LinkClickSpan(val link: LinkAnnotation) : ClickableSpan() {
    /**
     * Dispatches the click to the link's listener.
     */
    override fun onClick(widget: View) {
        // When the link has no listener, the click is ignored.
        link.linkInteractionListener?.onClick(link)
    }
}
