package banner;

import javax.inject.Provider;

/**
 * The two dependency providers of the home banner list's view model, as HomeBannerListActivityInjector
 * wires them: the cached banner use case (the CartApisHolder over the legacy API) and the string provider
 * over the context (selector 22). Both are read on each create.
 */
public final class HomeBannerListViewModelProvider {
    public final Provider<?> useCaseProvider;
    public final Provider<?> stringProvider;

    public HomeBannerListViewModelProvider(Provider<?> useCaseProvider, Provider<?> stringProvider) {
        this.useCaseProvider = useCaseProvider;
        this.stringProvider = stringProvider;
    }
}
