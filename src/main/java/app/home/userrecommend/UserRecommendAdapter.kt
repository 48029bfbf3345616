package app.home.userrecommend

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter
import holder.SimpleBindingViewHolder

class UserRecommendAdapter(layoutId: Int) : SimpleListAdapter<UserRecommendItem>(layoutId) {

    /**
     * Every row gets a SimpleBindingViewHolder created with the fixed argument 1.
     */
    override fun createViewHolder(itemView: View): BindingViewHolder<UserRecommendItem, ViewDataBinding> {
        return SimpleBindingViewHolder(1, itemView)
    }

}
