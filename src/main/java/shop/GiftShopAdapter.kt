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
import giftlist.ItemViewModelSection
import kr.zalnobex.me.idus.R
import productlist.ItemViewModel
import section.KeywordItem
import zalnotra.ViewModelState

/**
 * The gift shop list: one row per template, a loading row until the template's content arrives.
 * Rows are matched by [ViewModelState.itemId]; a replaced row object counts as changed content.
 */
class GiftShopAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<ViewModelState>() {
        override fun areItemsTheSame(oldItem: ViewModelState, newItem: ViewModelState) =
            oldItem.itemId == newItem.itemId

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
        if (holder is RowViewHolder) holder.bind(items[position])
    }

    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /** A unit's title and its content as text, one entry a line. */
    class RowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = checkNotNull(itemView.findViewById<TextView>(R.id.tv_gift_shop_row_title))
        private val content: TextView = checkNotNull(itemView.findViewById<TextView>(R.id.tv_gift_shop_row_content))

        fun bind(item: ViewModelState) {
            val (rowTitle, lines) = when (item) {
                is ItemViewModel -> item.title to item.products.map { it.name.orEmpty() }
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
        }
    }
}
