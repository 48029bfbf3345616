package usecase

/**
 * The point screen's data sources: [repository] loads the point balance (a BrireToRepository) and
 * [loader] saves the user's phone number (a UserDataLoader).
 */
class GiftPointUseCase(
    @JvmField val repository: Any,
    @JvmField val loader: Any,
)
