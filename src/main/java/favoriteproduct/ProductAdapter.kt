package favoriteproduct

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.event3.EntityEventListener
import app.home.realtime.BaseViewHolder
import com.bumptech.glide.Glide
import countitem.TotalCountItem
import empty.EmptyStateEvent
import favorite.FavoriteEvents
import favoriteitem.FavoriteEmptyItem
import favoriteitem.FavoriteHeaderItem
import kr.zalnobex.me.idus.v2.presentation.favorite.content.product.view.FavoriteProductStringProvider
import kr.zalnobex.me.idus.v2.presentation.favorite.content.product.view.FavoriteProductViewType
import productitem.ProductItem
import recommenditem.FavoriteRecommendTitleItem

/**
 * Adapter of the two grids of FavoriteProductFragment (favourites and recommendations): holds the rows that
 * FavoriteProductViewModel posts (FavoriteViewAction.Products / Recommend) and gives each row its
 * FavoriteProductViewType: product cards (ProductItem), the total-count row (TotalCountItem), the recommendation
 * title (FavoriteRecommendTitleItem), the empty-list header (FavoriteHeaderItem) and the no-match row of a
 * filtered list (FavoriteEmptyItem).
 */
class ProductAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    private val items = ArrayList<Any>()

    /** Where the product cards report their taps (the screen's view model: FavoriteEvents.ProductClick). */
    var eventListener: EntityEventListener? = null

    /** Shows [rows] in place of the rows held so far (the view model posts whole lists). */
    fun setItems(rows: List<Any>) {
        items.clear()
        items.addAll(rows)
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = viewTypeOf(items[position]).ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (FavoriteProductViewType.values()[viewType]) {
            FavoriteProductViewType.PRODUCT -> ProductCardHolder(ProductCardHolder.cardView(parent), this)
            // The text rows use the platform's one-line list row (android.R.id.text1).
            else -> TextRowHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position, items[position])
    }

    /** A product card: the product's image, artist name and name (a vertical stack built by [cardView]). */
    private class ProductCardHolder(view: LinearLayout, private val adapter: ProductAdapter) : BaseViewHolder(view) {
        private val image = view.getChildAt(0) as ImageView
        private val artistName = view.getChildAt(1) as TextView
        private val name = view.getChildAt(2) as TextView

        override fun bind(position: Int, item: Any?) {
            val product = (item as ProductItem).target.product
            artistName.text = product.artistName.orEmpty()
            name.text = product.name
            Glide.with(image).load(product.thumbImageUrl).into(image)
            // A tap on the card opens the product (the view model's listener hands the click to the screen).
            itemView.setOnClickListener { adapter.eventListener?.onEntityUpdated(FavoriteEvents.ProductClick(item.target)) }
        }

        companion object {
            /** The card: a square-cropped image over the artist name (one line) and the product name (two lines). */
            fun cardView(parent: ViewGroup): LinearLayout {
                val context = parent.context
                val density = context.resources.displayMetrics.density
                return LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val padding = (8 * density).toInt()
                    setPadding(padding, padding, padding, padding)
                    addView(ImageView(context).apply {
                        scaleType = ImageView.ScaleType.CENTER_CROP
                    }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (160 * density).toInt()))
                    addView(TextView(context).apply { setSingleLine(true) })
                    addView(TextView(context).apply { maxLines = 2 })
                }
            }
        }
    }

    /** A full-width text row: the count, the recommendation title, the empty-list header or the no-match message. */
    private class TextRowHolder(view: View) : BaseViewHolder(view) {
        private val text: TextView = checkNotNull(view.findViewById<TextView>(android.R.id.text1))

        override fun bind(position: Int, item: Any?) {
            text.text = when (item) {
                is TotalCountItem -> item.message
                is FavoriteRecommendTitleItem -> item.title
                // The empty-list header shows the list's "no result" message (the string provider's EMPTY code).
                is FavoriteHeaderItem -> FavoriteProductStringProvider(text.context)
                    .getMessage(FavoriteProductStringProvider.Code.EMPTY)
                // The no-match row shows the empty state's message, and under it the reset text while filters show.
                is FavoriteEmptyItem -> item.emptyState.run {
                    listOfNotNull(message.get(), resetMessage.get()?.takeIf { filterVisible.get() }).joinToString("\n")
                }
                else -> ""
            }
            // The no-match row's reset (shown while the empty state offers it) reports the reset to the view model.
            val emptyState = (item as? FavoriteEmptyItem)?.emptyState?.takeIf { it.resetVisible.get() }
            text.setOnClickListener(emptyState?.let { state ->
                View.OnClickListener { state.eventNotifier.onEntityUpdated(EmptyStateEvent.FilterResetEvent) }
            })
        }
    }

    companion object {
        /** The view type of a row the view model posts; AD_RECOMMEND rows are posted by none of its lists. */
        fun viewTypeOf(row: Any): FavoriteProductViewType = when (row) {
            is ProductItem -> FavoriteProductViewType.PRODUCT
            is TotalCountItem -> FavoriteProductViewType.PRODUCT_COUNT
            is FavoriteRecommendTitleItem -> FavoriteProductViewType.RECOMMEND_HEADER
            is FavoriteHeaderItem -> FavoriteProductViewType.EMPTY
            is FavoriteEmptyItem -> FavoriteProductViewType.EMPTY_FILTER
            else -> FavoriteProductViewType.EMPTY
        }
    }
}
