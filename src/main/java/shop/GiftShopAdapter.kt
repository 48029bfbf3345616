package shop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import aireview.AiReviewItem
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import anniversarylist.AnniversaryGroupItem
import app.event3.EntityEventListener
import app.filter.ShopTemplateEvent
import app.model.ViewBindingsKt
import app.result5.UiEvent
import giftlist.ItemViewModelSection
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraTemplateType
import kr.zalnobex.me.idus.presentation.gift.shop.item.showroom.ShowroomType
import productlist.GiftShopProduct
import productlist.ItemViewModel
import section.KeywordItem
import zalnotra.ViewModelState

/**
 * The gift shop list: one row per template, a loading row until the template's content arrives.
 * Rows are matched by [ViewModelState.itemId] or their template's position; a replaced row object counts as changed content.
 * A product row lists its chips and products; a tap on one goes to [listener] as its unit's event.
 */
class GiftShopAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The gift shop's view model, which handles the rows' events (a product click opens the product). */
    var listener: EntityEventListener? = null

    private val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<ViewModelState>() {
        // A template's loading row and the content that replaces it are one row (changed in place, not removed and
        // inserted above the rows already shown, which scrolled the list away from its top).
        override fun areItemsTheSame(oldItem: ViewModelState, newItem: ViewModelState) =
            oldItem.itemId == newItem.itemId || (oldItem.template != null && oldItem.template?.position == newItem.template?.position)

        override fun areContentsTheSame(oldItem: ViewModelState, newItem: ViewModelState) =
            oldItem === newItem
    })

    val items: List<ViewModelState> get() = differ.currentList

    fun submitList(list: List<ViewModelState>) = differ.submitList(list)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == GiftShopViewType.LOADING.ordinal) {
            LoadingViewHolder(inflater.inflate(R.layout.gift_shop_row_loading, parent, false))
        } else {
            RowViewHolder(inflater.inflate(R.layout.gift_shop_row, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RowViewHolder) holder.bind(items[position], listener)
    }

    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * A unit's title and its content as text, one entry a line; a product row's category chips and quick filters
     * (the selected ones marked selected), which reload its products, and its products as tappable cards.
     */
    class RowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = checkNotNull(itemView.findViewById<TextView>(R.id.tv_gift_shop_row_title))
        private val content: TextView = checkNotNull(itemView.findViewById<TextView>(R.id.tv_gift_shop_row_content))
        private val products: ViewGroup = checkNotNull(itemView.findViewById<ViewGroup>(R.id.ll_gift_shop_row_products))
        private val chips: ViewGroup = checkNotNull(itemView.findViewById<ViewGroup>(R.id.ll_gift_shop_row_chips))

        fun bind(item: ViewModelState, listener: EntityEventListener?) {
            val (rowTitle, lines) = when (item) {
                is ItemViewModel -> item.title to emptyList()
                is ItemViewModelSection -> item.title to item.gifts.map { it.product?.productName.orEmpty() }
                is AiReviewItem -> item.title to listOf(
                    item.content.keywords.joinToString(" ") { "#${it.keyword}" }
                ) + item.content.visibleProducts.map { it.product.item.name.orEmpty() }
                is AnniversaryGroupItem -> item.title to item.anniversaries.map {
                    listOfNotNull(it.title, it.displayDate).joinToString(" ")
                }
                is KeywordItem -> item.template?.templateTitle to listOf(item.keywords.joinToString(" ") { "#$it" })
                else -> item.template?.templateTitle to emptyList()
            }
            title.text = rowTitle ?: item.template?.templateTitle.orEmpty()
            content.text = lines.filter { it.isNotEmpty() }.joinToString("\n")
            content.visibility = if (content.text.isEmpty()) View.GONE else View.VISIBLE
            products.removeAllViews()
            chips.removeAllViews()
            if (item is ItemViewModel) {
                item.categories.forEach { category ->
                    chips.addView(chip(category.name, category.isSelected.get()) {
                        listener?.onEntityUpdated(ShopTemplateEvent.ProductList.CategorySelected(item.template, category.id))
                    })
                }
                item.filters.forEach { filter ->
                    chips.addView(chip(filter.label, filter.isSelected.get()) {
                        listener?.onEntityUpdated(ShopTemplateEvent.ProductList.FilterSelected(item.template, filter))
                    })
                }
                item.products.forEachIndexed { index, product ->
                    products.addView(productCard(product).apply {
                        setOnClickListener { listener?.onEntityUpdated(productClick(item, product, index)) }
                    })
                }
            }
        }

        private fun chip(label: String?, selected: Boolean, onClick: () -> Unit) =
            (LayoutInflater.from(itemView.context).inflate(R.layout.gift_shop_row_chip, chips, false) as TextView).apply {
                text = label
                isSelected = selected
                setOnClickListener { onClick() }
            }

        /** A product's card: its picture, name and price (the price line only where the unit's answer has one). */
        private fun productCard(product: GiftShopProduct): View =
            LayoutInflater.from(itemView.context).inflate(R.layout.gift_shop_row_product, products, false).apply {
                ViewBindingsKt.loadImage(findViewById(R.id.iv_gift_shop_product), product.imageUrl, "center_crop", null, null, false)
                checkNotNull(findViewById<TextView>(R.id.tv_gift_shop_product_name)).text = product.name
                val price = checkNotNull(findViewById<TextView>(R.id.tv_gift_shop_product_price))
                price.text = product.price?.let { context.getString(R.string.format_number_with_comma_won, it) }
                price.visibility = if (product.price != null) View.VISIBLE else View.GONE
            }

        /** The click event of a product at [index] of [item], as its unit type names it for the view model and the log. */
        private fun productClick(item: ItemViewModel, product: GiftShopProduct, index: Int): UiEvent {
            val unitPosition = item.template.position
            return when (item.template.type) {
                ZalnoTraTemplateType.RECENT_PURCHASES ->
                    ShopTemplateEvent.OrderList.ProductClick(product.uuid, index, unitPosition, product.logProperty)
                ZalnoTraTemplateType.SHOWROOM_CAROUSEL -> ShopTemplateEvent.ShowroomSelection.ShowroomSelected(
                    product.uuid, item.template.templateUuid.orEmpty(), ShowroomType.carousel, index, item.products.size, unitPosition, null, item.template.templateTitle
                )
                else -> ShopTemplateEvent.BestGift.ProductClick(
                    product.uuid, item.filterQuery(), item.selectedCategory()?.id, null, index, unitPosition, product.logProperty
                )
            }
        }
    }
}
