/*
 * Lists sub-category chips by inflating item_sub_category_chip for each ActivityItemViewModel and
 * binding it through a MultiTypeViewHolder, cast to the binding holder type the base adapter
 * expects.
 */
package category.productlist.ui

import android.view.View
import androidx.databinding.ViewDataBinding
import app.review.list.MultiTypeViewHolder
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter
import activityitem.ActivityItemViewModel
import kr.zalnobex.me.idus.R

class SubCategoryChipBinder :
    SimpleListAdapter<ActivityItemViewModel>(R.layout.item_sub_category_chip) {
    override fun createViewHolder(view: View): BindingViewHolder<ActivityItemViewModel, ViewDataBinding> =
        MultiTypeViewHolder(
            2,
            view
        ) as BindingViewHolder<ActivityItemViewModel, ViewDataBinding>
}
