package cardadapter

import android.view.View
import android.widget.TextView
import app.model.loadImage
import kr.zalnobex.me.idus.R

/**
 * The bindings of the gift order list's product, option and footer rows (layout_gift_checkout_order_*_item),
 * shared by the gift checkout's list ([GiftCardAdapter]) and the sent gift detail's list (events.EventTracker).
 */
object GiftOrderRows {

    fun bindProduct(itemView: View, hasTopSpace: Boolean, name: String?, imageUrl: String?, isSoldOut: Boolean) {
        itemView.findViewById<View>(R.id.space_gift_order_product_top)?.visibility =
            if (hasTopSpace) View.VISIBLE else View.GONE
        itemView.findViewById<TextView>(R.id.tv_gift_order_product_name)?.text = name
        loadImage(itemView.findViewById(R.id.iv_gift_order_product), imageUrl, "center_crop", null, null, false)
        itemView.isEnabled = !isSoldOut
    }

    fun bindOption(itemView: View, name: CharSequence?, text: CharSequence?, hasNext: Boolean) {
        itemView.findViewById<TextView>(R.id.tv_gift_order_option_name)?.text = name
        itemView.findViewById<TextView>(R.id.tv_gift_order_option_text)?.text = text
        itemView.findViewById<View>(R.id.v_gift_order_option_divider)?.visibility =
            if (hasNext) View.VISIBLE else View.GONE
    }

    fun bindFooter(itemView: View, message: String, showDivider: Boolean) {
        val messageView = itemView.findViewById<TextView>(R.id.tv_gift_order_footer_message)
        messageView?.text = message
        messageView?.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
        itemView.findViewById<View>(R.id.v_gift_order_footer_divider)?.visibility =
            if (showDivider) View.VISIBLE else View.GONE
    }
}
