package authui;

import app.inject.Provider;

/**
 * The SMS auth view model's injected dependencies: the provider of its use-case group and the provider of its strings.
 */
public final class SmsAuthViewModelProvider {
    public final Provider useCaseGroupProvider;
    public final Provider stringProviderProvider;

    public SmsAuthViewModelProvider(Provider useCaseGroupProvider, Provider stringProviderProvider) {
        this.useCaseGroupProvider = useCaseGroupProvider;
        this.stringProviderProvider = stringProviderProvider;
    }
}
