package product.recommend

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder
import app.ui.minorder.StreamLineArtistItem
import kr.zalnobex.me.idus.R

/**
 * The row holder that RecommendItemFactory creates for every index its holder table does not
 * name; with index 4 (layout_cart_min_order_artist_item, kind 6) it shows one artist of the
 * cart's minimum-order sheet. The row shows the artist's name, and a tap goes to the item.
 */
class ShortcutListViewHolder(
    val kind: Int,
    view: View
) : BindingViewHolder<Any, ViewDataBinding>(view) {

    override fun bind(position: Int, item: Any) {
        val artist = item as StreamLineArtistItem
        itemView.findViewById<TextView>(R.id.tv_artist_name)?.text = artist.name
        itemView.setOnClickListener { artist.click() }
    }
}
