package app.miretec

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.recommend.item.miretec.item.product.MireTecListViewType

class MireTecViewHolderFactory : SortedListAdapter<MireTecListViewType, ViewTypedItem<MireTecListViewType>>() {

    /**
     * viewType must be a MireTecListViewType ordinal; any other value throws an index error.
     * The when is exhaustive, so a new enum constant needs a branch here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (MireTecListViewType.values()[viewType]) {
            MireTecListViewType.PRODUCT -> {
                MireTecProductViewHolder(parent.inflateView(R.layout.layout_home_recommend_category_best_product_item))
            }
            MireTecListViewType.SEE_MORE -> {
                MireTecSeeMoreViewHolder(parent.inflateView(R.layout.layout_home_recommend_see_more_item))
            }
        }
    }
}
