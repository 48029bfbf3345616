package orderpayment;

import addresslist.RecentlyViewedRepository;
import app.inject.Provider;
import app.order.list.OrderApiWrapper;
import kr.zalnobex.me.idus.presentation.order.total.viewmodel.OrderTotalStringProvider;

/**
 * Builds the order total screen's view model. The holder keeps the order API holder's provider in
 * source and the string provider's provider in target; both are asked anew on every create, the
 * order id comes from the caller.
 */
public final class OrderPaymentViewModelProvider implements OrderPaymentViewModel.OrderPaymentViewModelFactory {

    public final RecentlyViewedRepository dependencies;

    public OrderPaymentViewModelProvider(RecentlyViewedRepository dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final OrderPaymentViewModel create(String orderId) {
        RecentlyViewedRepository holder = this.dependencies;
        return new OrderPaymentViewModel((OrderApiWrapper) ((Provider) holder.getSource()).get(), orderId, (OrderTotalStringProvider) ((Provider) holder.getTarget()).get());
    }
}
