// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.viewholder

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.panels.item.AbstractItem
import ly.img.android.pesdk.ui.widgets.ImageSourceView

/**
 * Shows the name and the thumbnail of an item; a click selects it and reports it to the
 * adapter's listener. Thumbnails that are not static are rendered off the main thread.
 */
@Keep
open class DefaultViewHolder @Keep constructor(v: View) :
    DataSourceListAdapter.DataSourceViewHolder<AbstractItem, Bitmap>(v), View.OnClickListener {

    private val contentHolder: View = v.findViewById<View>(R.id.contentHolder) ?: v
    private val textView: TextView? = v.findViewById(R.id.label)
    private val imageView: ImageSourceView? = v.findViewById(R.id.image)

    init {
        contentHolder.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        dispatchSelection()
        dispatchOnItemClick()
    }

    override fun setSelectedState(selected: Boolean) {
        contentHolder.isSelected = selected
    }

    override fun createAsyncData(data: AbstractItem): Bitmap? {
        return if (!data.hasStaticThumbnail()) data.getThumbnailBitmap(Math.round(48 * uiDensity)) else null
    }

    override fun bindData(data: AbstractItem) {
        textView?.text = data.getName()
        if (data.hasStaticThumbnail()) {
            imageView?.setImageSource(data.getThumbnailSource())
        }
    }

    override fun bindData(data: AbstractItem, asyncData: Bitmap) {
        imageView?.setImageBitmap(asyncData)
    }
}
