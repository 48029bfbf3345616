package cancelresult;

import app.inject.Provider;
import app.order.cancelresult.ItemSpacing;
import kr.zalnobex.me.idus.presentation.order.cancel.result.view.OrderCancelResultStringProvider;
import order.cancel2.OrderCancelResultViewModel;
import app.lifecycle.factory.OrderCancelResultArgs;
import usecase.ContentState;

/**
 * OrderCancelResultViewModel.OrderCancelResultViewModelFactory (OrderCancelResultActivityInjector): the activity passes its
 * args (the page log service); the use case, the strings and the item spacing come from the injector's three providers
 * on each create, in the view model's constructor order.
 */
public final class OrderCancelResultViewModelFactoryProvider implements OrderCancelResultViewModel.OrderCancelResultViewModelFactory {
    public final Provider useCase;
    public final Provider stringProvider;
    public final Provider itemDimension;

    public OrderCancelResultViewModelFactoryProvider(Provider useCase, Provider stringProvider, Provider itemDimension) {
        this.useCase = useCase;
        this.stringProvider = stringProvider;
        this.itemDimension = itemDimension;
    }

    @Override
    public OrderCancelResultViewModel create(OrderCancelResultArgs logService) {
        return new OrderCancelResultViewModel((ContentState) useCase.get(), logService, (OrderCancelResultStringProvider) stringProvider.get(),
                (ItemSpacing) itemDimension.get());
    }
}
