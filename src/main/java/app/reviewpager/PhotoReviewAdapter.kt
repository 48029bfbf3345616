package app.reviewpager

import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter
import kr.zalnobex.me.idus.BR

/**
 * The pages of the photo review detail pager (PhotoReviewDetailSheet): every page uses the one row
 * layout, and its binding gets the page (a reviewitem.TitleItemState) under variable id 115, the id
 * the photo row binding (TitleItemPhotoBinding) notifies when its item is set.
 */
class PhotoReviewAdapter(@LayoutRes layoutRes: Int) : SimpleListAdapter<Any>(layoutRes) {

    override fun createViewHolder(itemView: View): BindingViewHolder<Any, ViewDataBinding> =
        PageViewHolder(itemView)

    class PageViewHolder(itemView: View) : BindingViewHolder<Any, ViewDataBinding>(itemView) {
        override fun bind(position: Int, item: Any) {
            binding?.run {
                setVariable(BR.viewModel, item)
                executePendingBindings()
            }
        }
    }
}
