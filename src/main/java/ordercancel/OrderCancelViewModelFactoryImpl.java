package ordercancel;

import app.inject.Provider;
import app.orderchange.OrderCancelViewModel;
import app.provider.CrashlyticsHelper;
import kr.zalnobex.me.idus.domain.order.OrderChangeUseCase;
import kr.zalnobex.me.idus.presentation.order.common.model.InfoOrderSummary;
import kr.zalnobex.me.idus.presentation.order.common.viewmodel.OrderChangeStringProvider;
import logging.LogService;

/**
 * Factory of the order cancel info view model, built by OrderCancelInfoInjector. The held
 * CrashlyticsHelper is a bag of providers: payload yields the string provider (context-backed) and
 * scratch the order change use case (legacy API, DependencyProvider type 11); both are read on
 * each create.
 */
public final class OrderCancelViewModelFactoryImpl implements OrderCancelViewModel.Factory {
    public final CrashlyticsHelper providers;

    public OrderCancelViewModelFactoryImpl(CrashlyticsHelper providers) {
        this.providers = providers;
    }

    @Override
    public final OrderCancelViewModel create(InfoOrderSummary orderSummary, LogService logService) {
        CrashlyticsHelper deps = this.providers;
        return new OrderCancelViewModel(logService, (OrderChangeStringProvider) ((Provider<?>) deps.payload).get(), (OrderChangeUseCase) ((Provider<?>) deps.scratch).get(), orderSummary);
    }
}
