package keywordlist

import android.view.View
import androidx.databinding.ViewDataBinding
import app.binding2.ImageLabelBindingBase
import app.trial.state.TrialItem
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter
import kr.zalnobex.me.idus.R

/**
 * The trend keyword screen's keyword tags (TrendKeywordActivity builds it as ViewItemCache(3)): each row is a
 * TrialItem shown by the generated ProductTagBinding, whose tap posts TrendKeywordEvent.TrendKeywordClicked to the
 * item's view model. [layoutType] is the list kind its caller gives; the tags have the one layout.
 */
class ViewItemCache(val layoutType: Int) : SimpleListAdapter<Any>(R.layout.item_trend_keyword) {

    @Suppress("UNCHECKED_CAST")
    override fun createViewHolder(itemView: View): BindingViewHolder<Any, ViewDataBinding> =
        KeywordTagViewHolder(itemView) as BindingViewHolder<Any, ViewDataBinding>

    class KeywordTagViewHolder(itemView: View) : BindingViewHolder<Any, ImageLabelBindingBase>(itemView) {
        override fun bind(position: Int, item: Any) {
            val binding = binding ?: return
            binding.setImageLabelModel(item as TrialItem)
            binding.executePendingBindings()
        }
    }
}
