// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.viewholder

import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import ly.img.android.ApplicationContextProvider
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.model.state.OverlaySettings
import ly.img.android.pesdk.ui.R

/**
 * The list entry of a [ly.img.android.pesdk.ui.panels.item.OverlayItem]: the overlay's name and
 * thumbnail like any other item; a click selects it and reports it to the adapter's listener.
 */
@Keep
class OverlayViewHolder @Keep constructor(v: View) : DefaultViewHolder(v) {
    /** The TextView used to render the overlay intensity, where the layout has one. */
    private val valueTextView: TextView? = v.findViewById(R.id.value)

    /** Shows the overlay intensity as a whole percentage, like the filter list shows the filter's. */
    @OnEvent("OverlaySettings.INTENSITY")
    fun onIntensityChanged(overlaySettings: OverlaySettings) {
        valueTextView?.text = ApplicationContextProvider.getAppResource()
            .getString(R.string.pesdk_overlay_text_intensityValue, Math.round(overlaySettings.intensity * 100))
    }

    companion object {
        /**
         * When set, the "no overlay" entry uses the thumbnail layout and shows the preview image
         * like the other overlays; otherwise it keeps its own layout.
         */
        @JvmField
        var SHOW_PREVIEW_IMAGE_ON_NONE_OVERLAY_ITEM = false
    }
}
