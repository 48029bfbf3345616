package cardadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.loadImage
import artist.ArtistHeaderItem
import kr.zalnobex.me.idus.R
import option.OptionItem
import product.ProductItem
import productfooter.ProductFooterItem

/**
 * The gift checkout's order list (the list inside the screen's address view): per order an
 * [ArtistHeaderItem], then per product a [ProductItem], its [OptionItem]s and a [ProductFooterItem],
 * in the order the view model's ShowSummaryItems event lists them.
 */
class GiftCardAdapter : RecyclerView.Adapter<GiftCardAdapter.RowViewHolder>() {
    private val items = ArrayList<Any>()

    fun clearItems() {
        val count = items.size
        items.clear()
        notifyItemRangeRemoved(0, count)
    }

    fun addItems(newItems: List<Any>) {
        val start = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ArtistHeaderItem -> TYPE_ARTIST
        is ProductItem -> TYPE_PRODUCT
        is OptionItem -> TYPE_OPTION
        is ProductFooterItem -> TYPE_FOOTER
        else -> throw IllegalArgumentException("Unknown gift order row: ${items[position]::class.java.name}")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val layout = when (viewType) {
            TYPE_ARTIST -> R.layout.layout_gift_checkout_order_artist_item
            TYPE_PRODUCT -> R.layout.layout_gift_checkout_order_product_item
            TYPE_OPTION -> R.layout.layout_gift_checkout_order_option_item
            else -> R.layout.layout_gift_checkout_order_footer_item
        }
        return RowViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        holder.bind(items[position])
    }

    class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: Any) {
            when (item) {
                is ArtistHeaderItem -> {
                    itemView.findViewById<TextView>(R.id.tv_gift_order_artist_name)?.text = item.name
                    val image = itemView.findViewById<ImageView>(R.id.iv_gift_order_artist)
                    image?.visibility = if (item.imageUrl.isEmpty()) View.GONE else View.VISIBLE
                    loadImage(image, item.imageUrl, "center_crop", null, null, true)
                }
                is ProductItem ->
                    GiftOrderRows.bindProduct(itemView, item.hasTopSpace, item.name, item.imageUrl, item.isSoldOut)
                is OptionItem -> GiftOrderRows.bindOption(itemView, item.optionName, item.optionText, item.hasNext)
                is ProductFooterItem -> {
                    GiftOrderRows.bindFooter(itemView, item.message, item.showDivider)
                    itemView.findViewById<View>(R.id.space_gift_order_footer_bottom)?.visibility =
                        if (item.isBottomSpaceVisible) View.VISIBLE else View.GONE
                }
            }
        }
    }

    private companion object {
        const val TYPE_ARTIST = 0
        const val TYPE_PRODUCT = 1
        const val TYPE_OPTION = 2
        const val TYPE_FOOTER = 3
    }
}
