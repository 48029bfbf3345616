package reviewwriter;

import app.inject.Provider;
import usecase.WritableReviewUseCase;

/**
 * Builds the review use case that the kind selects over the value of the inner provider, a new one on every
 * get: kind 1 is the writable review list's use case over its repository (ArtistModuleFactory kind 3, the
 * review API holder that WritableReviewViewModel reads as its repository).
 */
public final class ReviewWriterProvider implements Provider {
    public final Provider provider;
    public final int kind;

    public ReviewWriterProvider(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 1:
                return new WritableReviewUseCase(this.provider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
