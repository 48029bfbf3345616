package combined;

import app.inject.Provider;
import usecase.GiftPointUseCase;

/**
 * Builds the object selected by kind from the values of its two providers, a new instance on every
 * get. Kind 4: the gift point use case over the gift API holder (repository) and the user data
 * loader (loader).
 */
public final class CombinedProviderFactory implements Provider {
    public final javax.inject.Provider<?> first;
    public final javax.inject.Provider<?> second;
    public final int kind;

    public CombinedProviderFactory(javax.inject.Provider<?> first, javax.inject.Provider<?> second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 4:
                return new GiftPointUseCase(first.get(), second.get());
            default:
                throw new AssertionError(kind);
        }
    }
}
