/*
 * Binds a CategoryShopListItem into an ImageTextBinding8 as its viewModel and exposes two icons
 * that are found by id on first access.
 */
package app.category.shop2

import android.view.View
import android.widget.ImageView
import app.binding2.ImageTextBinding8
import app.category.shortcut.BaseViewHolder
import app.model.setThrottledClickListener
import kr.zalnobex.me.idus.R

class ShopInfoViewHolder(itemView: View) : BaseViewHolder(itemView) {

    val informationIcon by lazy {
        itemView.findViewById<ImageView>(R.id.iv_category_shop_info)
    }

    val secondaryAction by lazy {
        itemView.findViewById<ImageView>(R.id.iv_category_shop_secondary_action)
    }

    override fun bind(position: Int, item: Any) {
        item as CategoryShopListItem
        (binding as ImageTextBinding8?)?.let {
            it.viewModel = item

            it.image.setThrottledClickListener {

            }
        }
    }

}
