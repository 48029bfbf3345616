package orderrefund;

import androidx.lifecycle.LifecycleOwner;
import order.refund.OrderRefundViewModel;

/**
 * The refund screen's tracker factory (OrderRefundActivity's orderRefundTrackerFactory), as
 * app.injection.OrderRefundActivityInjector builds it with no dependencies: a new order_refund page
 * logger for each call, from the arguments passed to create.
 */
public final class OrderRefundViewModelProvider implements OrderRefundViewModel.Factory {
    @Override
    public final OrderRefundViewModel create(LifecycleOwner lifecycleOwner, String orderUuid) {
        return new OrderRefundViewModel(lifecycleOwner, orderUuid);
    }
}
