package themeadapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.impression.ImpressionIndexFinder
import app.model.loadImage
import app.util3.inflateView
import dratarex.DrataRexEvent
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.gift.theme.view.DrataRexListViewType
import org.json.JSONObject
import themebanner.BannerItem
import themecount.ProductCountItem
import themelist.ListItem
import themeproduct.ProductListItem

/**
 * The gift theme's grid: the product count row, the product cards and the banner among them, in the order the view
 * model lists them ([submit] takes its whole list after each load). The view type is the row's
 * [DrataRexListViewType] ordinal (ProductSpanLookup gives product cards one column, the other rows the full width).
 */
class ProductAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<ListItem>()

    /** Shows [list] in place of the rows shown so far (copied: the view model keeps filling its own list). */
    fun submit(list: List<ListItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (DrataRexListViewType.values()[viewType]) {
            DrataRexListViewType.PRODUCT -> ProductViewHolder(parent.inflateView(R.layout.layout_gift_theme_product_item))
            DrataRexListViewType.PRODUCT_COUNT -> CountViewHolder(parent.inflateView(R.layout.layout_gift_theme_count_item))
            DrataRexListViewType.BANNER -> BannerViewHolder(parent.inflateView(R.layout.layout_gift_theme_banner_item))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProductViewHolder -> holder.bind(items[position] as ProductListItem)
            is CountViewHolder -> holder.bind(items[position] as ProductCountItem)
            is BannerViewHolder -> holder.bind(items[position] as BannerItem)
        }
    }

    /**
     * A product card: image, artist, name and price; a tap opens the product, the heart toggles the favorite (both
     * reported by the card's state). Tells the impression watcher which log object it shows (the product's uuid and
     * one-based position, as the log service writes them).
     */
    class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ImpressionIndexFinder {
        private val image: ImageView = itemView.findViewById<ImageView>(R.id.iv_product_image)!!
        private val favorite: ImageButton = itemView.findViewById<ImageButton>(R.id.btn_favorite)!!
        private val artist: TextView = itemView.findViewById<TextView>(R.id.tv_artist_name)!!
        private val name: TextView = itemView.findViewById<TextView>(R.id.tv_product_name)!!
        private val price: TextView = itemView.findViewById<TextView>(R.id.tv_product_price)!!
        private var item: ProductListItem? = null

        fun bind(row: ProductListItem) {
            item = row
            val card = row.productItem
            val product = card.product
            image.loadImage(product.thumbImageUrl, null, null, null, false)
            artist.text = product.artistName
            name.text = product.name
            // The sale price when there is one, else the original price.
            val amount = product.priceSale ?: product.priceOrigin
            price.text = amount?.let {
                String.format(price.resources.getString(R.string.format_price_and_currency_unit), String.format("%,d", it.toLong()))
            }
            favorite.setImageResource(
                if (card.favorite.get()) R.drawable.icon_favorite_fill_shadow_p5_24dp else R.drawable.icon_favorite_border_shadow_p5_24dp
            )
            itemView.setOnClickListener { card.onClick() }
            favorite.setOnClickListener { card.onFavoriteClick() }
        }

        override fun findVisiblePosition(objets: ArrayList<JSONObject>): Int {
            val card = item?.productItem ?: return -1
            return objets.indexOfFirst {
                it.optString("product_uuid") == card.product.uuid && it.optInt("position") == card.position + 1
            }
        }
    }

    /** The row above the products with the theme's product count. */
    class CountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val count: TextView = itemView.findViewById<TextView>(R.id.tv_product_count)!!

        fun bind(row: ProductCountItem) {
            count.text = count.resources.getString(R.string.total_product_count, row.count.toString())
        }
    }

    /** The banner among the products; a tap asks the view model's screen to open the banner's scheme. */
    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val image: ImageView = itemView.findViewById<ImageView>(R.id.iv_banner)!!

        fun bind(row: BannerItem) {
            image.loadImage(row.imageUrl, null, null, null, false)
            itemView.setOnClickListener { row.viewModel.onEntityUpdated(DrataRexEvent.OpenLink(row.scheme)) }
        }
    }
}
