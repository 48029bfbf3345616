/*
 * Binds one category entry to an image-only layout and reports that entry's position to impression
 * tracking.
 */
package home.discovery

import android.view.View

import app.binding2.ImageOnlyBinding2

import app.impression.ImpressionIndexFinder

import app.ui.list2.BindingViewHolder

import org.json.JSONObject

internal class ProductListHolder(view: View) : BindingViewHolder<BriveLorCategoryItem, ImageOnlyBinding2>(view), ImpressionIndexFinder {

    /**
     * Ignores the passed objects and returns the bound entry's position, or 0 when there is no
     * binding or model.
     */
    override fun findVisiblePosition(objets: ArrayList<JSONObject>): Int = binding?.viewModel?.position
            ?: 0

    /**
     * Throws ClassCastException for any item that is not a BriveLorCategoryItem.
     */
    override fun bind(viewType: Int, item: BriveLorCategoryItem) {
        (item as BriveLorCategoryItem).let { briveLorCategoryItem ->
            binding?.apply {
                viewModel = briveLorCategoryItem
                executePendingBindings()
            }
        }
    }
}
