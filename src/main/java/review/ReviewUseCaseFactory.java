package review;

import app.inject.Provider;
import app.reviews.PhotoReviewRepository;
import app.reviews.PhotoReviewUseCase;

/**
 * Review use cases by kind over one provider; a new use case on every get(). Kind 1 (PhotoReviewListInjector):
 * the photo review list's use case over app.dispatch3.ProviderFactory 4's PhotoReviewRepository.
 */
public final class ReviewUseCaseFactory implements Provider {
    public final int kind;
    public final Provider provider;

    public ReviewUseCaseFactory(int kind, Provider provider) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 1:
                return new PhotoReviewUseCase((PhotoReviewRepository) provider.get());
            default:
                throw new AssertionError(kind);
        }
    }
}
