package profile;

import api.holders.review.AiReviewSummaryUseCase;
import app.inject.Provider;
import app.product.ReviewLoader;
import app.review3.ReviewLikeRequester;
import app.reviews.PhotoReviewRepository;
import app.viewmodel2.RefundAccountChangeObservables;
import review.ReviewListRepository;

/**
 * Provider of a five-slot use case group over five providers, the variant chosen by kind. Kind 1:
 * the product review list's use cases (review list, photo reviews, writable review, review like,
 * AI summary) in the order of that constructor. A new group over fresh values on every get.
 */
public final class ProfileUpdateProvider implements Provider<RefundAccountChangeObservables> {
    public final javax.inject.Provider<?> first;
    public final javax.inject.Provider<?> second;
    public final javax.inject.Provider<?> third;
    public final javax.inject.Provider<?> fourth;
    public final javax.inject.Provider<?> fifth;
    public final int kind;

    public ProfileUpdateProvider(javax.inject.Provider<?> first, javax.inject.Provider<?> second, javax.inject.Provider<?> third,
            javax.inject.Provider<?> fourth, javax.inject.Provider<?> fifth, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.kind = kind;
    }

    @Override
    public final RefundAccountChangeObservables get() {
        switch (kind) {
            case 1:
                return new RefundAccountChangeObservables((ReviewListRepository) first.get(), (PhotoReviewRepository) second.get(),
                        (ReviewLoader) third.get(), (ReviewLikeRequester) fourth.get(), (AiReviewSummaryUseCase) fifth.get());
            default:
                throw new AssertionError(kind);
        }
    }
}
