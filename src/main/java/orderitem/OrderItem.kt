package orderitem

import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.order.list.product.model.OrderType

/**
 * One order row with a coupon/issue line and an action button (TwoTextBinding2, its impl
 * OrderDetailBindingImpl). A tap on the row sends the order's virtual-account event when
 * [orderType] is VIRTUAL_ACCOUNT, else its product-detail event, to [eventListener].
 */
class OrderItem(
    @JvmField val orderNumber: String?,
    @JvmField val orderType: OrderType,
    @JvmField val title: String?,
    @JvmField val couponDate: String?,
    @JvmField val showIssueDate: Boolean,
    @JvmField val showNotice: Boolean,
    @JvmField val buttonText: String?,
    @JvmField val buttonClickable: Boolean,
    @JvmField val eventListener: EntityEventListener
)
