// Stands for the photo editor SDK's piece of the same name (written from the callers in this tree).
package ly.img.android.pesdk.ui.viewholder

import android.view.View
import androidx.annotation.Keep

/**
 * The list entry of a [ly.img.android.pesdk.ui.panels.item.OverlayItem]: the overlay's name and
 * thumbnail like any other item; a click selects it and reports it to the adapter's listener.
 */
@Keep
class OverlayViewHolder @Keep constructor(v: View) : DefaultViewHolder(v) {
    companion object {
        /**
         * When set, the "no overlay" entry uses the thumbnail layout and shows the preview image
         * like the other overlays; otherwise it keeps its own layout.
         */
        @JvmField
        var SHOW_PREVIEW_IMAGE_ON_NONE_OVERLAY_ITEM = false
    }
}
