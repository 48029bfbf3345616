package adapters

import android.view.View
import androidx.databinding.ViewDataBinding
import app.adapter.FilterViewHolder
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter
import kr.zalnobex.me.idus.R

/**
 * The survey user-group step's list (SurveyUserGroupFragment builds it as ViewItemCache(5)): each row is a
 * catalog.CatalogItem (a group: id, label, selected) shown by FilterViewHolder's CatalogItem kind (6) over
 * the generated ColoredTextBinding2, whose tap posts SurveyItemSelected to the item's view model.
 * [kind] is the list kind its caller gives; the groups have the one layout.
 */
class ViewItemCache(val kind: Int) : SimpleListAdapter<Any>(R.layout.item_survey_user_group) {

    override fun createViewHolder(itemView: View): BindingViewHolder<Any, ViewDataBinding> =
        FilterViewHolder(CATALOG_ITEM_VIEW_TYPE, itemView)

    companion object {
        /** FilterViewHolder's view type that binds a CatalogItem. */
        const val CATALOG_ITEM_VIEW_TYPE = 6
    }
}
