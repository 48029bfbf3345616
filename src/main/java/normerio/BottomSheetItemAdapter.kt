/*
 * Creates view holders for the talk-detail bottom sheet list. The viewType integer is read as a
 * BottomSheetItemViewType ordinal, and each type inflates its own layout.
 */
package normerio

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bottomsheet.BottomSheetItemViewHolder
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.talk.detail.bottomsheet.view.BottomSheetItemViewType
import app.ui.list2.SortedListAdapter
import app.talk.bottomsheet2.NormeRioViewHolder
import app.util3.inflateView

class BottomSheetItemAdapter : SortedListAdapter<BottomSheetItemViewType, ViewTypedItem<BottomSheetItemViewType>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // An int outside the enum's ordinal range throws ArrayIndexOutOfBoundsException, and
        // because the when is exhaustive, a new enum value needs its own branch.
        return when (BottomSheetItemViewType.values()[viewType]) {
            BottomSheetItemViewType.PRODUCT -> NormeRioViewHolder(
                parent.inflateView(R.layout.layout_linked_product_list_item),
            )

            BottomSheetItemViewType.ARTIST -> BottomSheetItemViewHolder(
                parent.inflateView(R.layout.layout_talk_detail_artist_item),
            )
        }
    }
}
