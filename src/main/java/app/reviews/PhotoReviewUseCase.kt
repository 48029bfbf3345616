package app.reviews

import javax.inject.Inject

/**
 * Gives the photo review pages the repository their review pages are loaded from.
 */
class PhotoReviewUseCase @Inject constructor(
    val repository: PhotoReviewRepository
)
