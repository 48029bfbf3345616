package favoritesection

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import app.binding2.RecommendProductBinding3
import app.favorite2.FavoriteProductItem
import app.home.realtime.BaseViewHolder
import app.util3.inflateView
import home.mapper.SectionItem
import kr.zalnobex.me.idus.R

/**
 * The product list of the home favourite row (OrangeStyleSection.observableItems): one card per FavoriteProductItem
 * (layout_home_recommend_favorite_product_item, bound by RecommendProductBinding3).
 */
class FavoriteProductListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<SectionItem>()

    /** The section list followed now (OrangeStyleSection.observableItems), which the favourite toggle rebuilds in place. */
    private var followed: ObservableList<SectionItem>? = null

    private val listChanged = object : ObservableList.OnListChangedCallback<ObservableList<SectionItem>>() {
        override fun onChanged(sender: ObservableList<SectionItem>) = replaceItems(sender)
        override fun onItemRangeChanged(sender: ObservableList<SectionItem>, positionStart: Int, itemCount: Int) = replaceItems(sender)
        override fun onItemRangeInserted(sender: ObservableList<SectionItem>, positionStart: Int, itemCount: Int) = replaceItems(sender)
        override fun onItemRangeMoved(sender: ObservableList<SectionItem>, fromPosition: Int, toPosition: Int, itemCount: Int) = replaceItems(sender)
        override fun onItemRangeRemoved(sender: ObservableList<SectionItem>, positionStart: Int, itemCount: Int) = replaceItems(sender)
    }

    /** Shows [list] and follows its later changes (the previous list is no longer followed). */
    fun follow(list: ObservableList<SectionItem>) {
        followed?.removeOnListChangedCallback(listChanged)
        followed = list
        list.addOnListChangedCallback(listChanged)
        replaceItems(list)
    }

    /** Shows [newItems] in their order, in place of the rows shown so far. */
    @SuppressLint("NotifyDataSetChanged")
    fun replaceItems(newItems: List<SectionItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        FavoriteProductViewHolder(parent.inflateView(R.layout.layout_home_recommend_favorite_product_item))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FavoriteProductViewHolder).bind(position, items[position])
    }
}

/** One favourite product card: hands its FavoriteProductItem to the row's RecommendProductBinding3. */
class FavoriteProductViewHolder(view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, item: Any?) {
        val product = item as FavoriteProductItem
        val binding = binding as RecommendProductBinding3? ?: return
        binding.setModel(product)
        binding.executePendingBindings()
    }
}
