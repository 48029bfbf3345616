package app.explore

import app.binding2.AbstractImageButtonBinding
import app.review.item.ReviewItem
import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder
import android.widget.ImageView
import app.model.loadImage
import drawables.DrawableUtils
import kr.zalnobex.me.idus.R
import reviewimage.ReviewImageItem

/**
 * A merged row holder; [kind] says which list row it serves (0 = the review detail's image page, 2 = the survey product row, 11 = CardLayoutItem(1), the
 * item_explore_category row). That layout maps no binding and no caller builds or feeds the row,
 * so binding applies what the row's binding has pending (the FollowArtistEmptyViewHolder pattern).
 */
class ExploreCategoryViewHolder(val kind: Int, view: View) : BindingViewHolder<Any, ViewDataBinding>(view) {
    override fun bind(position: Int, item: Any) {
        // Kind 2 (ViewTypeFactory(0), the survey's product row item_survey_product) shows its ReviewItem.
        if (kind == 2) (binding as? AbstractImageButtonBinding)?.setItem(item as? ReviewItem)
        // Kind 0 (ReviewImageAdapter's page, item_review_image, which maps no binding) shows the review photo.
        if (kind == 0) itemView.findViewById<ImageView>(R.id.iv_review_image)?.loadImage((item as ReviewImageItem).imageUrl, "center_crop",
            DrawableUtils.getDrawable(itemView.context, R.drawable.placeholder), DrawableUtils.getDrawable(itemView.context, R.drawable.placeholder), false)
        binding?.executePendingBindings()
    }
}
