/*
 * Builds view holders for a sorted list of photo review items, turning the adapter's integer view
 * type back into the enum and giving the photo review case a holder over an inflated item layout.
 */
package photoreview.list

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.factory.ProductDetailViewHolder
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.review.photo.list.view.PhotoReviewListViewType

class PhotoReviewListAdapter : SortedListAdapter<PhotoReviewListViewType, ViewTypedItem<PhotoReviewListViewType>>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is used as an index into values(), so an out-of-range number throws; the
        // when has no else, so each new enum constant needs its own case here.
        return when (PhotoReviewListViewType.values()[viewType]) {
            PhotoReviewListViewType.PHOTO_REVIEW -> ProductDetailViewHolder(4, parent.inflateView(R.layout.layout_photo_review_list_item))
        }
    }
}
