// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.viewholder

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.model.state.ColorPipetteState
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.panels.item.ColorItem
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem
import ly.img.android.pesdk.ui.widgets.ImageSourceView

/**
 * Shows a [ColorItem] as its name and a swatch of its color; a click selects it and reports it to
 * the adapter's listener. While the holder is attached it listens to the pipette, so the swatch of
 * a [ColorPipetteItem] follows the color under the pipette.
 */
@Keep
class ColorViewHolder @Keep constructor(v: View) :
    DataSourceListAdapter.DataSourceViewHolder<ColorItem, Bitmap>(v), View.OnClickListener,
    View.OnAttachStateChangeListener {

    private val contentHolder: View = v.findViewById<View>(R.id.contentHolder) ?: v
    private val textView: TextView? = v.findViewById(R.id.label)
    private val imageView: ImageSourceView? = v.findViewById(R.id.image)

    private var boundItem: ColorItem? = null

    init {
        contentHolder.setOnClickListener(this)
        v.addOnAttachStateChangeListener(this)
    }

    override fun onClick(v: View) {
        dispatchSelection()
        dispatchOnItemClick()
    }

    override fun onViewAttachedToWindow(v: View) {
        stateHandler.registerSettingsEventListener(this)
    }

    override fun onViewDetachedFromWindow(v: View) {
        stateHandler.unregisterSettingsEventListener(this)
    }

    override fun setSelectedState(selected: Boolean) {
        contentHolder.isSelected = selected
    }

    override fun createAsyncData(data: ColorItem): Bitmap? = data.getThumbnailBitmap(swatchSize())

    override fun bindData(data: ColorItem) {
        boundItem = data
        textView?.text = data.getName()
    }

    override fun bindData(data: ColorItem, asyncData: Bitmap) {
        imageView?.setImageBitmap(asyncData)
    }

    /** The pipette picked a new color: a pipette item shows the pipette's smoothed color. */
    @OnEvent("ColorPipetteState.COLOR")
    fun onPipetteColorChanged(pipetteState: ColorPipetteState) {
        showPipetteColor(pipetteState)
    }

    /** The smoothed color moved one step further toward the picked color. */
    @OnEvent("ColorPipetteState.SMOOTH_COLOR")
    fun onPipetteSmoothColorChanged(pipetteState: ColorPipetteState) {
        showPipetteColor(pipetteState)
    }

    private fun showPipetteColor(pipetteState: ColorPipetteState) {
        if (boundItem is ColorPipetteItem) {
            val size = swatchSize()
            val swatch = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            swatch.eraseColor(pipetteState.smoothColor)
            imageView?.setImageBitmap(swatch)
        }
    }

    private fun swatchSize(): Int = Math.max(1, Math.round(48 * uiDensity))
}
