package alternative

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.realtime.BaseViewHolder
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.cart.main.item.artist.alternative.PritaNixItemViewType
import kr.zalnobex.me.idus.R

/**
 * The cart's alternatives row (CartListViewType.ALTERNATIVE_PRODUCT, layout_cart_alternative_product_list): the
 * suggestion's title over the alternative products of one not-purchasable product, with the "see all" tile when
 * more are offered (PritaNixHandler builds the [PritaNixState]; PritaNixAdapter lays out its product and see-more rows).
 */
class PritaNixListViewHolder(view: View) : BaseViewHolder(view) {

    private val title: TextView = checkNotNull(view.findViewById(R.id.tv_cart_alternative_title))
    private val list: RecyclerView = checkNotNull(view.findViewById(R.id.rv_cart_alternative_products))
    private val adapter = PritaNixAdapter()

    override fun bind(position: Int, item: Any) {
        val state = item as PritaNixState
        title.text = state.title
        if (list.adapter == null) list.adapter = adapter
        adapter.clearItems()
        adapter.addItems(state.items.filterIsInstance<ViewTypedItem<PritaNixItemViewType>>())
    }
}
