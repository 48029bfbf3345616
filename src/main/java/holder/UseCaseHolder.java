package holder;

import app.inject.Provider;

/**
 * Holds the provider of a screen's use cases, which the view-model factory reads on each create (the point page:
 * PointUseCases kind 2).
 */
public final class UseCaseHolder implements Provider {
    public final Provider useCaseProvider;

    public UseCaseHolder(Provider useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public final Object get() {
        return this.useCaseProvider.get();
    }
}
