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
import ly.img.android.pesdk.ui.panels.item.CropMaskItem
import ly.img.android.pesdk.ui.transform.R
import ly.img.android.pesdk.ui.view.CropMaskView

import kotlin.math.roundToInt

/**
 * A very simple view holder implementation to render a [CropMaskItem]
 */
@Keep
class CropMaskViewHolder @Keep constructor(v: View) :
        DataSourceListAdapter.DataSourceViewHolder<CropAspectItem, Bitmap>(v),
        View.OnClickListener {

    /**
     * Kept for the lifetime of the holder and replaced on every bindData call.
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
     * The CropMaskView used to render the mask
     */
    private val maskImage: CropMaskView? = v.findViewById(R.id.aspectImage)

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
        // Dispatch click
        dispatchSelection()
        dispatchOnItemClick()
    }

    override fun setSelectedState(selected: Boolean) {
        // The selected state is drawn by contentHolder alone.
        contentHolder.isSelected = selected
    }

    override fun bindData(rawItem: CropAspectItem) {
        currentItemData = rawItem

        // Only a CropMaskItem supplies the label here; any other CropAspectItem leaves item null,
        // so the label text is set to null.
        val item: CropMaskItem? = if (rawItem is CropMaskItem) {
            rawItem
        } else {
            null
        }

        // Set Text Label
        textView?.text = item?.getName(cropAspectAssets)


        // Set image layer
        maskImage?.visibility = View.VISIBLE
    }

    override fun createAsyncData(item: CropAspectItem?): Bitmap? {
        // The thumbnail edge is 64 density-independent pixels, for example 64 * 2.0 = 128 px on a
        // 2x screen; a null item yields no bitmap.
        return item?.getThumbnailBitmap((64 * uiDensity).roundToInt())
    }

}
