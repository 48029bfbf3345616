package productlist;

import app.inject.Provider;

/**
 * The frequently purchased products screen's use-case source (UseCasePair kind 3), read by the view-model factory on
 * each create.
 */
public final class ProductListDependencies implements Provider {
    public final Provider useCaseProvider;

    public ProductListDependencies(Provider useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public final Object get() {
        return this.useCaseProvider.get();
    }
}
