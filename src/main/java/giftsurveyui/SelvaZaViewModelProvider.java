package giftsurveyui;

import app.inject.Provider;

/**
 * The gift survey view model's source: the provider of its use cases, read by the view-model factory on each create.
 */
public final class SelvaZaViewModelProvider implements Provider {
    public final Provider useCaseProvider;

    public SelvaZaViewModelProvider(Provider useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public final Object get() {
        return this.useCaseProvider.get();
    }
}
