package app.injection;

import app.inject.Provider;
import app.order.detail.OrderDetailViewModel;
import app.wiring.ScopeState;
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailStringProvider;
import logging.LogService;

/**
 * Builds the virtual account order screen's view model: the order number and log service per screen,
 * the string provider and the use-case group (ScopeState) from the injected providers.
 */
public final class VirtualAccountOrderViewModelFactoryImpl implements OrderDetailViewModel.OrderDetailViewModelFactory {
    private final Provider stringProvider;
    private final Provider useCaseProvider;

    public VirtualAccountOrderViewModelFactoryImpl(Provider stringProvider, Provider useCaseProvider) {
        this.stringProvider = stringProvider;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public OrderDetailViewModel create(String orderNumber, LogService logService) {
        return new OrderDetailViewModel(orderNumber, logService, (OrderDetailStringProvider) stringProvider.get(), (ScopeState) useCaseProvider.get());
    }
}
