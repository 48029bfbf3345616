package aboutdomain;

import app.inject.Provider;

/**
 * The about screen's view model dependencies: the legacy API holder (useCaseProvider) and the screen's
 * string provider (stringProvider), each read when a view model is built.
 */
public final class AboutViewModelProvider {
    public final Provider useCaseProvider;
    public final Provider stringProvider;

    public AboutViewModelProvider(Provider useCaseProvider, Provider stringProvider) {
        this.useCaseProvider = useCaseProvider;
        this.stringProvider = stringProvider;
    }
}
