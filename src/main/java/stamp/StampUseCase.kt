package stamp

import app.artist2.ArtistRepository
import javax.inject.Inject

/**
 * The artist loyalty tab's stamp use case: the view model loads the user's stamp card through [repository]
 * (ArtistRepository.getLoyaltyStamps).
 */
class StampUseCase @Inject constructor(val repository: ArtistRepository)
