package ly.img.android.pesdk.ui.viewholder

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView

import androidx.annotation.Keep

import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.linker.ConfigMap
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.panels.item.CropAspectItem
import ly.img.android.pesdk.ui.panels.item.ToggleAspectItem
import ly.img.android.pesdk.ui.transform.R
import ly.img.android.pesdk.ui.view.CropAspectView
import ly.img.android.pesdk.ui.widgets.ImageSourceView

import kotlin.math.roundToInt

/**
 * A very simple view holder implementation to render a [CropAspectItem]
 */
@Keep
class CropViewHolder @Keep constructor(v: View) :
        DataSourceListAdapter.DataSourceViewHolder<CropAspectItem, Bitmap>(v),
        View.OnClickListener {

    /**
     * Read by onClick to decide whether a toggle item should advance.
     */
    private var currentItemData: CropAspectItem? = null
    /**
     * A reference to the View which handles all interactions wanted in a [DataSourceViewHolder].
     * @see DataSourceViewHolder.dispatchSelection
     * @see DataSourceViewHolder.dispatchOnItemClick
     */
    val contentHolder: View = v.findViewById<View>(R.id.contentHolder)!!.also { it.setOnClickListener(this) }
    /**
     * The TextView used to render the label of the asset
     */
    private val textView: TextView? = v.findViewById(R.id.label)
    /**
     * The ImageSourceView used to render the thumbnail
     */
    private val iconView: ImageSourceView? = v.findViewById(R.id.icon)
    /**
     * The CropAspectView used to render the aspect ratio
     */
    private val aspectImage: CropAspectView? = v.findViewById(R.id.aspectImage)

    /**
     * The AssetConfig from the configuration to load the Items
     */
    private val assetConfig: AssetConfig = stateHandler.getSettingsModel(AssetConfig::class.java)
    /**
     * The CropAspectAssets from the AssetConfig
     */
    private val cropAspectAssets: ConfigMap<CropAspectAsset> = assetConfig.getAssetMap(CropAspectAsset::class.java)


    /**
     * [View.OnClickListener] of the [contentHolder]
     *
     * @see contentHolder
     */
    override fun onClick(v: View) {
        val item = currentItemData
        // A click on an already selected ToggleAspectItem advances it to its next aspect and
        // redraws the row before the selection is dispatched again; the first click only selects
        // it.
        if (contentHolder.isSelected && item is ToggleAspectItem) {
            item.next()
            dispatchInvalidate()
        }
        // Dispatch click
        dispatchSelection()
        dispatchOnItemClick()
    }

    override fun setSelectedState(selected: Boolean) {
        contentHolder.isSelected = selected
    }

    override fun createAsyncData(item: CropAspectItem): Bitmap? {
        // Items with a static thumbnail are drawn from their image source in bindData, so no
        // bitmap is rendered for them; otherwise the edge is 64 dp, e.g. 64 * 3.0 = 192 px.
        return if (!item.hasStaticThumbnail()) item.getThumbnailBitmap((64 * uiDensity).roundToInt()) else null
    }

    override fun bindData(rawItem: CropAspectItem) {
        currentItemData = rawItem

        // Set Text Label
        textView?.text = rawItem.getName(cropAspectAssets)

        // The icon and the aspect view share one slot, so exactly one of them is visible after
        // binding a static-thumbnail item.
        if (rawItem.hasStaticThumbnail()) {
            // Set icon layer
            iconView?.visibility = View.VISIBLE
            iconView?.setImageSource(rawItem.getThumbnailSource())

            aspectImage?.visibility = View.INVISIBLE
        } else {
            // Set icon layer
            iconView?.visibility = View.INVISIBLE

            aspectImage?.also { aspectImage ->
                val cropAspect = rawItem.getData(cropAspectAssets) ?: CropAspectAsset.FREE_CROP

                if (cropAspect.isFreeCrop) {
                    aspectImage.visibility = View.INVISIBLE
                } else {
                    // The aspect view only receives a ratio when it is going to be shown.
                    aspectImage.aspect = cropAspect.aspect.toFloat()
                    aspectImage.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun bindData(item: CropAspectItem, bitmap: Bitmap) {
        // Receives the bitmap from createAsyncData and shows it in the icon view.
        iconView?.setImageBitmap(bitmap)
    }

}
