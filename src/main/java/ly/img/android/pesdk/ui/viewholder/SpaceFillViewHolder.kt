// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.viewholder

import android.view.View
import androidx.annotation.Keep
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.panels.item.SpaceItem

/**
 * A gap in a list; its width is the size the space item computes.
 */
@Keep
class SpaceFillViewHolder @Keep constructor(v: View) :
    DataSourceListAdapter.DataSourceViewHolder<SpaceItem, Void>(v) {

    override fun bindData(data: SpaceItem) {
        itemView.layoutParams = itemView.layoutParams.also {
            it.width = data.getSize()
        }
    }
}
