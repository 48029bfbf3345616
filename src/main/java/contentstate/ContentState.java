package contentstate;

import app.inject.Provider;

/**
 * Holds the provider of a screen's use case for its view model factory; get() reads the wrapped provider,
 * so each view model gets a use case of its own.
 */
public final class ContentState implements Provider {
    public final Provider useCaseProvider;

    public ContentState(Provider useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public final Object get() {
        return this.useCaseProvider.get();
    }
}
