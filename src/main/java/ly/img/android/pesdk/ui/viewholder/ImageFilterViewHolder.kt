package ly.img.android.pesdk.ui.viewholder

import android.view.View
import android.widget.TextView

import androidx.annotation.Keep

import ly.img.android.ApplicationContextProvider
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.filter.FilterAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.FilterSettings
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.filter.R
import ly.img.android.pesdk.ui.panels.FilterPreviewView
import ly.img.android.pesdk.ui.panels.item.FilterItem

/**
 * The ImageFilterViewHolder is a simple design implementation to render a [FilterAsset].
 *
 * @see FilterItem
 */
@Keep
class ImageFilterViewHolder @Keep constructor(v: View) :
        DataSourceListAdapter.DataSourceViewHolder<FilterItem, Void>(v), View.OnClickListener {

    /**
     * A reference to the View which handles all interactions wanted in a [DataSourceViewHolder].
     * @see DataSourceViewHolder.dispatchSelection
     * @see DataSourceViewHolder.dispatchOnItemClick
     */
    val contentHolder: View = v.findViewById<View>(R.id.contentHolder)!!
    /**
     * The TextView used to render the label
     */
    val labelTextView: TextView? = v.findViewById(R.id.label)

    /**
     * The TextView used to render the intensity value
     */
    val valueTextView: TextView? = v.findViewById(R.id.value)
    /**
     * The FilterPreview used to render the [FilterAsset]
     */
    val filterPreviewView: FilterPreviewView? = v.findViewById(R.id.filterPreview)
    /**
     * The [AssetConfig] from the state configuration
     */
    private val assetConfig: AssetConfig = stateHandler.getSettingsModel(AssetConfig::class.java)
    /**
     * Whether the valueTextView should be shown when the item is selected
     */
    private var showValue: Boolean = false

    /**
     * contentHolder is assigned by its initializer above this block, so it is already set when the
     * listener is attached.
     */
    init {
        contentHolder.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Dispatch click
        dispatchSelection()
        dispatchOnItemClick()
    }

    /**
     * Updates the value label with the current filter intensity
     *
     * @param filterSettings The [FilterSettings] holding the intensity
     */
    @OnEvent("FilterSettings.INTENSITY")
    fun onValueChanged(filterSettings: FilterSettings) {
        // Intensity is shown as a whole percentage: 0.756 becomes 76.
        valueTextView?.text = ApplicationContextProvider.getAppResource()
                .getString(R.string.pesdk_filter_text_intensityValue,
                        Math.round(filterSettings.intensity * 100))
    }

    override fun setSelectedState(selected: Boolean) {
        // The value label stays INVISIBLE rather than GONE, so the row keeps its layout when
        // selection changes; it only appears for a selected item whose filter supports intensity.
        valueTextView?.visibility = when {
            selected && showValue -> View.VISIBLE
            else -> View.INVISIBLE
        }
        contentHolder.isSelected = selected
    }

    override fun bindData(data: FilterItem) {
        labelTextView?.text = data.getName()
        // The preview is rendered only when the item resolves to a filter asset; otherwise the
        // preview keeps whatever it showed before.
        val filterAsset = data.getData(assetConfig.getAssetMap(FilterAsset::class.java))
        filterAsset?.let {
            filterPreviewView?.also { view ->
                view.setFilter(it)
                view.render()
            }
        }
        // Must run on every bind, because setSelectedState reads showValue and the holder may be
        // reused for a different filter.
        showValue = data.getData(assetConfig.getAssetMap(FilterAsset::class.java)) is FilterAsset.FilterConfigIntensity
    }

}
