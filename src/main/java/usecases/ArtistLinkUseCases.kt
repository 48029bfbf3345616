package usecases

/**
 * The use cases of the shorts player, in the order the injector passes them: the shorts content
 * state, the shorts detail use case, and the follow and unfollow use cases of an artist. Readers
 * cast each slot back to the type they use.
 */
class ArtistLinkUseCases(
    val contentState: Any,
    val getShortsDetailUseCase: Any,
    val favoriteArtistUseCase: Any,
    val favoriteArtistCompletableUseCase: Any
)
