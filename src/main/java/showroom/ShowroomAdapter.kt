/*
 * Creates the view holders for the showroom list, choosing the layout and the holder class from
 * the view type each item reports.
 */
package showroom

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.recommend.item.showroom.item.ShowroomListViewType

class ShowroomAdapter : SortedListAdapter<ShowroomListViewType, ViewTypedItem<ShowroomListViewType>>() {

    /**
     * viewType is an ordinal of ShowroomListViewType, so a value outside its range throws an index
     * exception. The when has no else branch, so it compiles only while PRODUCT and SEE_MORE are
     * the enum's only values.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (ShowroomListViewType.values()[viewType]) {
            ShowroomListViewType.PRODUCT ->
                ProductViewHolder(
                    parent.inflateView(R.layout.layout_home_recommend_showroom_product_item)
                )
            ShowroomListViewType.SEE_MORE ->
                SeeMoreViewHolder(
                    parent.inflateView(R.layout.layout_home_recommend_see_more_item)
                )
        }
}
