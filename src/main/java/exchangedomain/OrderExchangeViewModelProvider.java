package exchangedomain;

import javax.inject.Provider;

/**
 * The two dependency providers of the exchange screen's view model, as OrderExchangeActivityInjector
 * wires them: the context-backed one yields the OrderChangeStringProvider (selector 0), the legacy
 * API one the OrderChangeUseCase (selector 11). Both are read on each create.
 */
public final class OrderExchangeViewModelProvider {
    public final Provider<?> stringProvider;
    public final Provider<?> useCaseProvider;

    public OrderExchangeViewModelProvider(Provider<?> stringProvider, Provider<?> useCaseProvider) {
        this.stringProvider = stringProvider;
        this.useCaseProvider = useCaseProvider;
    }
}
