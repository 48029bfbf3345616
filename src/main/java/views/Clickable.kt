package views

import android.widget.TextView
import app.model.ViewBindingsKt
import kr.zalnobex.me.idus.api.model.badge.TextBadge
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelBadge

/**
 * Binding adapter of the order-cancel rows' server badge (OrderCancelItemBinding, OrderCancelBadgeBinding): the
 * badge's text, text colour and rounded background, drawn as every other server badge is (ViewBindingsKt.setBadge);
 * OrderCancelBadge carries the same three values as TextBadge. A null badge clears the view.
 */
fun bindBadge(view: TextView?, badge: OrderCancelBadge?) {
    ViewBindingsKt.setBadge(view, badge?.let { TextBadge(it.textColor, it.bgColor, it.text) })
}
