/*
 * Binds one checkout row: a product row fills its three text views directly, and any other row
 * must be a BadgeItem. A BadgeItem goes to the data binding as viewModel, and its badge data is
 * drawn in a fresh BadgeLayout.
 */
package app.badge

import android.view.View
import app.binding2.BadgeProductItemBinding
import app.home.realtime.BaseViewHolder
import kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeLayout

class BadgeViewHolder(view: View) : BaseViewHolder(view) {

    override fun bind(pos: Int, data: Any) {
        // The checkout view model builds its product rows as ExtraItems: their product name, options and price.
        if (data is extra.ExtraItem) {
            itemView.findViewById<android.widget.TextView>(kr.zalnobex.me.idus.R.id.tv_checkout_product_name)?.text = data.product.productName
            // Each option becomes one line of text and count, so options "Red" x2 and "Large" x1
            // read "Red x 2" and then "Large x 1"; a null text leaves " x 2".
            itemView.findViewById<android.widget.TextView>(kr.zalnobex.me.idus.R.id.tv_checkout_product_options)?.text =
                data.product.optionItems.orEmpty().joinToString("\n") { it.optionTxt.orEmpty() + " x " + it.optionItemCount }
            itemView.findViewById<android.widget.TextView>(kr.zalnobex.me.idus.R.id.tv_checkout_product_price)?.text = data.priceText
            return
        }
        // Any data that is not an ExtraItem is cast here, so another type throws
        // ClassCastException.
        val item = data as BadgeItem
        (binding as BadgeProductItemBinding?)?.apply {
            val badgeView = badgeLayout
            viewModel = item
            // Clearing first stops a recycled holder from stacking the badge layout of each
            // earlier bind.
            badgeView.removeAllViews()
            val d = item.badgeData
            val view = BadgeLayout(badgeView.context)
            view.setData(d)
            badgeView.addView(view)
            // Applies viewModel to the layout now instead of on the next frame.
            executePendingBindings()
        }
    }
}
