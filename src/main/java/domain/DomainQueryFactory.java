package domain;

import api2.ReviewApi;
import app.inject.Provider;
import app.reviews.PhotoReviewRepository;

/**
 * Switching provider of query repositories over the API its provider gives, by kind; a new instance on every get.
 * Kind 4 (the photo review detail sheet): the photo review pages over the review API.
 */
public final class DomainQueryFactory implements Provider {
    public final Provider apiProvider;
    public final int kind;

    public DomainQueryFactory(Provider apiProvider, int kind) {
        this.apiProvider = apiProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 4:
                return new PhotoReviewRepository((ReviewApi) this.apiProvider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
