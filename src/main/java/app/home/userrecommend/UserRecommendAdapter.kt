/*
 * Shows UserRecommendItem rows in a single-layout list, passing every inflated view to the
 * giftlist binding holder.
 */
package app.home.userrecommend

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter
import app.giftlist.BindingViewHolder as SimpleBindingViewHolder

class UserRecommendAdapter(layoutId: Int) : SimpleListAdapter<UserRecommendItem>(layoutId) {

    /**
     * The cast checks only the raw holder class at runtime, so a wrong type argument fails later,
     * at bind time.
     */
    override fun createViewHolder(itemView: View): BindingViewHolder<UserRecommendItem, ViewDataBinding> {
        // Type 1 is the holder's user recommend row (TYPE_GIFT_RECEIVE_USER_INPUT).
        @Suppress("UNCHECKED_CAST")
        return SimpleBindingViewHolder(1, itemView) as BindingViewHolder<UserRecommendItem, ViewDataBinding>
    }

}
