package cancelrequestfactory;

import app.callback.CartRepository;
import app.cart.usecase.ListAdapter;
import app.support.wrapper.MultiAdapter;
import checkoutform.CheckoutFormViewModel;
import order.cancel.OrderCancelRequestViewModel;

/**
 * Factory of the order cancel request screen's view model, built by OrderCancelRequestInjector over
 * ListAdapter kind 9: its first slot yields the order use case (a MultiAdapter holding the
 * CartRepository over the order API, UseCaseProviderFactory's default kind), read on each create.
 */
public final class OrderCancelRequestFactoryImpl implements CheckoutFormViewModel.Factory {
    public final ListAdapter providers;

    public OrderCancelRequestFactoryImpl(ListAdapter providers) {
        this.providers = providers;
    }

    @Override
    public final CheckoutFormViewModel create(OrderCancelRequestViewModel logger) {
        MultiAdapter useCase = (MultiAdapter) this.providers.cartUseCaseProvider.get();
        CartRepository repository = (CartRepository) useCase.value;
        return new CheckoutFormViewModel(logger, repository.getApi());
    }
}
