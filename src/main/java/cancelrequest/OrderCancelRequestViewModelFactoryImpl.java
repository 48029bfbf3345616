package cancelrequest;

import androidx.lifecycle.LifecycleOwner;

import order.cancel.OrderCancelRequestViewModel;

/**
 * Assisted factory of the order cancel request page's log observer (order.cancel.OrderCancelRequestViewModel,
 * which the screen holds as its logger), built by OrderCancelRequestInjector: each create gives a new
 * observer for the screen's lifecycle.
 */
public final class OrderCancelRequestViewModelFactoryImpl implements OrderCancelRequestViewModel.Factory {

    @Override
    public final OrderCancelRequestViewModel create(LifecycleOwner lifecycleOwner) {
        return new OrderCancelRequestViewModel(lifecycleOwner);
    }
}
