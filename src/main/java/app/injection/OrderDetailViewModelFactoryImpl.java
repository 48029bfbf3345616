package app.injection;

import app.home.survey.UseCaseSet;
import app.inject.Provider;
import app.network.api.IdusApi;
import app.order.list.OrderAddressUpdater;
import api2.OrderApi2;
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailStringProvider;
import kr.zalnobex.me.idus.v2.domain.order.detail.GetOrderDetailUseCase;
import logging.LogService;
import order.detail.viewmodel.OrderDetailViewModel;

/**
 * Builds the v1 order detail screen's view model: the order uuid and log service per screen; the use-case set
 * (first the order detail use case over the legacy API, second the wishlist controller, third the order address
 * updater - the order form of UseCaseSet) and the order-detail string provider from the injected providers.
 */
public final class OrderDetailViewModelFactoryImpl implements OrderDetailViewModel.Factory {
    private final Provider<IdusApi> legacyApiProvider;
    private final Provider wishlistProvider;
    private final Provider<OrderApi2> orderApi2Provider;
    private final Provider stringProvider;

    public OrderDetailViewModelFactoryImpl(Provider<IdusApi> legacyApiProvider, Provider wishlistProvider, Provider<OrderApi2> orderApi2Provider, Provider stringProvider) {
        this.legacyApiProvider = legacyApiProvider;
        this.wishlistProvider = wishlistProvider;
        this.orderApi2Provider = orderApi2Provider;
        this.stringProvider = stringProvider;
    }

    @Override
    public OrderDetailViewModel create(String uuid, LogService logService) {
        UseCaseSet useCases = new UseCaseSet(
                new lg0.OrderDetailUseCase(new GetOrderDetailUseCase(legacyApiProvider.get())),
                wishlistProvider.get(),
                new OrderAddressUpdater(orderApi2Provider.get()));
        return new OrderDetailViewModel(uuid, logService, useCases, (OrderDetailStringProvider) stringProvider.get());
    }
}
