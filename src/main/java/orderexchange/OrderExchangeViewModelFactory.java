package orderexchange;

import app.order.change.OrderChangeViewModel;
import exchangedomain.OrderExchangeViewModelProvider;
import kr.zalnobex.me.idus.domain.order.OrderChangeUseCase;
import kr.zalnobex.me.idus.presentation.order.common.model.InfoOrderSummary;
import kr.zalnobex.me.idus.presentation.order.common.viewmodel.OrderChangeStringProvider;

/**
 * Factory of the order exchange screen's view model, built by OrderExchangeActivityInjector from
 * the two providers it holds.
 */
public final class OrderExchangeViewModelFactory implements OrderChangeViewModel.OrderChangeViewModelFactory {
    public final OrderExchangeViewModelProvider dependencies;

    public OrderExchangeViewModelFactory(OrderExchangeViewModelProvider dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final OrderChangeViewModel create(InfoOrderSummary orderSummary) {
        OrderExchangeViewModelProvider deps = this.dependencies;
        return new OrderChangeViewModel((OrderChangeStringProvider) deps.stringProvider.get(), (OrderChangeUseCase) deps.useCaseProvider.get(), orderSummary);
    }
}
