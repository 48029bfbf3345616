package usecase

/**
 * The writable review list's data source: [repository] holds the review API (an
 * app.apis.ApisHolder, which the writable review injector builds through ArtistModuleFactory kind
 * 3) that loads the pages of orders the user can still review.
 */
class WritableReviewUseCase(
    @JvmField val repository: Any,
)
