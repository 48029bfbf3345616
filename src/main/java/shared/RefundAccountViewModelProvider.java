package shared;

import app.inject.Provider;

/**
 * The injected dependencies of the refund account view model, built by RefundAccountChangeActivityInjector:
 * the use-case holder's provider and the screen string provider's provider (from the context). The view
 * model factory reads both on each create.
 */
public final class RefundAccountViewModelProvider {
    public final Provider repositoryProvider;
    public final Provider stringProviderProvider;

    public RefundAccountViewModelProvider(Provider repositoryProvider, Provider stringProviderProvider) {
        this.repositoryProvider = repositoryProvider;
        this.stringProviderProvider = stringProviderProvider;
    }
}
